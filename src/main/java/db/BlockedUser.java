package db;

/**
 * A seen story or blocked entry: the id and when it was recorded (ms).
 */
public class BlockedUser {
    public String id;
    public long time;
}
