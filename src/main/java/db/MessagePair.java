package db;

/**
 * A pending (user id, message id) pair to send again.
 */
public class MessagePair {
    public String first;
    public String second;
}
