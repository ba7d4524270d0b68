package db;

/**
 * One row of the chat list, built from a stored {@code eb.ChatRecord}: partner id, alias, last
 * message preview and its status {@code type}, unread count, timestamp plus offset (seconds) and the
 * shown time, photo colour and gender, and the favourite, typing and watching marks. The chat and
 * detail fields carry a pending chat entry that is replayed into the database.
 */
public class ChatItem {
    public String userId;
    public String alias;
    public String timeAgo;
    public String lastMessage;
    public String gender;
    public String picColor;
    public String chatId;
    public String name;
    public String text;
    public String detail;
    public int type;
    public int unreadCount;
    public int count;
    public long timestamp;
    public long time;
    public long timeOffset;
    public boolean watching;
    public boolean typing;
    public boolean favorite;
}
