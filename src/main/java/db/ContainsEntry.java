package db;

/**
 * A stored (user id, alias) pair of a saved list, such as the blocked users.
 */
public class ContainsEntry {
    public String userId;
    public String alias;
}
