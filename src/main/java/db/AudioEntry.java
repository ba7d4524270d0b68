package db;

/**
 * A voice note left to send again: the (user id, message id) pair stored in the audio error list
 * (same JSON shape as {@link RecentItem}).
 */
public class AudioEntry {
    public String key;
    public String value;
}
