package eb;

import io.realm.RealmObject;

/**
 * The stored summary of one conversation (Realm model), one per partner: {@code i} is the
 * partner's user id (the query field), then the match id, last status and preview text, the
 * partner's photo colour and gender, the last timestamp in seconds, the new-message count
 * (time offset) and the unread count.
 */
public class ChatRecord extends RealmObject {
    private String i;
    private String matchId;
    private int status;
    private String text;
    private String photo;
    private String gender;
    private long timestamp;
    private int newMessages;
    private int unreadCount;

    public String getUserId() { return i; }
    public void setUserId(String userId) { this.i = userId; }

    public String getMatchId() { return matchId; }
    public void setMatchId(String matchId) { this.matchId = matchId; }

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }

    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public int getNewMessages() { return newMessages; }
    public void setNewMessages(int newMessages) { this.newMessages = newMessages; }

    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
}
