package db;

import java.util.ArrayList;

/**
 * The stories of one user in the stories strip: the owner (id, alias, photo colour, gender), the
 * date of the newest story, whether all were seen, and the stories themselves.
 */
public class ChatRoom {
    public String userId;
    public String alias;
    public String pic;
    public String gender;
    public long lastDate;
    public boolean allSeen;
    public ArrayList<MessageEntry> messages = new ArrayList<>();
}
