package db;

/**
 * A stored key / value pair of the recent items list.
 */
public class RecentItem {
    public String key;
    public String value;
}
