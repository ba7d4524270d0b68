package db;

/**
 * The chat to open: partner id and name.
 */
public class ChatSelection {
    public String userId;
    public String userName;
}
