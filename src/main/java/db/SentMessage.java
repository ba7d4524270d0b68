package db;

/**
 * A message id and when it was sent (ms), to skip repeats within five seconds.
 */
public class SentMessage {
    public String id;
    public long time;
}
