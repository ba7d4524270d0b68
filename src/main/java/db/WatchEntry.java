package db;

/**
 * A stored (user id, user name) pair of the tag watch list.
 */
public class WatchEntry {
    public String userId;
    public String userName;
}
