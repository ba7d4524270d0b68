package db;

/**
 * A stored user of a saved user list: id and alias.
 */
public class UserEntry {
    public String userId;
    public String alias;
}
