package db;

/**
 * The view time left (ms) of a view-once media for one user.
 */
public class VideoEntry {
    public String userId;
    public long remaining;
}
