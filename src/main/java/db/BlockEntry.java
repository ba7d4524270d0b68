package db;

/**
 * A saved chat entry: the partner's user id.
 */
public class BlockEntry {
    public String userId;
}
