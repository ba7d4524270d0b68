package db;

/**
 * One user of the discover list: id, alias, gender, photo colour, tags, description, age, online
 * status (0, 1, 2), last seen, the report mark and whether they are a favourite or have a chat.
 */
public class UserProfile {
    public String id;
    public String alias;
    public String gender;
    public String photoColor;
    public String tags;
    public String description;
    public String statusFlag;
    public int age;
    public int onlineStatus;
    public long lastSeen;
    public boolean favorite;
    public boolean hasChat;
}
