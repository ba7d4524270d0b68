package model;

import io.realm.RealmObject;

/**
 * One stored chat message (Realm model). Queries match on the field names: {@code uid} the
 * message id, {@code i} the partner's user id, {@code m} the referenced id (match, media or thumb),
 * {@code type} the status code, {@code time} the timestamp in seconds, {@code name} the sender
 * alias, {@code text} the body or media path, {@code count} the time offset / media kind and
 * {@code value} the reaction (setState: the second value a new record gets after its type). The alias accessors are the other names callers use for a field
 * (getName reads the text, where voice notes keep "name length"; setName and setMessageId
 * write the uid of a new record).
 */
public class MessageRecord extends RealmObject {
    private String uid;
    private String i;
    private String m;
    private int type;
    private long time;
    private String name;
    private String text;
    private int count;
    private int value;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public void setId(String uid) { this.uid = uid; }
    public void setName(String uid) { this.uid = uid; }
    public String getMessageId() { return uid; }
    public void setMessageId(String uid) { this.uid = uid; }

    public String getUserId() { return i; }
    public String getPeerId() { return i; }
    public void setUserId(String id) { this.i = id; }
    public void setThreadId(String id) { this.i = id; }
    public void setChatId(String id) { this.i = id; }
    public void setPeerId(String id) { this.i = id; }
    public void setReactionId(String id) { this.i = id; }

    public String getExtra() { return m; }
    public void setMediaId(String ref) { this.m = ref; }
    public void setExtra(String ref) { this.m = ref; }
    public void setThumbPath(String ref) { this.m = ref; }
    public void setThumb(String ref) { this.m = ref; }
    public void setTag(String ref) { this.m = ref; }

    public int getType() { return type; }
    public int getStatus() { return type; }
    public void setType(int type) { this.type = type; }
    public void setStatus(int type) { this.type = type; }
    public void setKind(int type) { this.type = type; }
    public void setMessageType(int type) { this.type = type; }

    public long getTime() { return time; }
    public long getTimestamp() { return time; }
    public void setTime(long time) { this.time = time; }
    public void setTimestamp(long time) { this.time = time; }

    public String getSender() { return name; }
    public void setImageUrl(String name) { this.name = name; }
    public void setEmail(String name) { this.name = name; }
    public void setTitle(String name) { this.name = name; }
    public void setAlias(String name) { this.name = name; }
    public void setSenderId(String name) { this.name = name; }
    public void setUserName(String name) { this.name = name; }
    public void setNickname(String name) { this.name = name; }
    public void setPeerName(String name) { this.name = name; }
    public void setChatName(String name) { this.name = name; }

    public String getText() { return text; }
    public String getName() { return text; }
    public void setText(String text) { this.text = text; }
    public void setContent(String text) { this.text = text; }
    public void setMediaPath(String text) { this.text = text; }
    public void setPayload(String text) { this.text = text; }
    public void setBio(String text) { this.text = text; }

    public int getCount() { return count; }
    public int getTimeOffset() { return count; }
    public void setCount(int count) { this.count = count; }
    public void setMediaType(int count) { this.count = count; }

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
    public void setUnread(int value) { this.value = value; }
    public void setReadState(int value) { this.value = value; }
    public void setState(int value) { this.value = value; }
}
