package db;

/**
 * One message as the screens handle it. A row of the open conversation is built from a stored
 * {@code model.MessageRecord}: {@code id} its uid, {@code userId} the partner, {@code sender},
 * {@code content} the body or media path, {@code time} in seconds plus {@code timeOffset}, the shown
 * {@code timeLabel}, the status {@code type}, the referenced {@code messageId} and the
 * {@code reaction}. The other fields carry the pending, selected or matched message that the send,
 * media and delete paths pass around.
 */
public class ChatMessage {
    public String id;
    public String userId;
    public String messageId;
    public String chatId;
    public String requestId;
    public String partnerId;
    public String senderId;
    public String senderName;
    public String sender;
    public String alias;
    public String name;
    public String avatarUrl;
    public String text;
    public String content;
    public String message;
    public String attributes;
    public String audience;
    public String imageName;
    public String mediaUrl;
    public String fileName;
    public String timeLabel;
    public long time;
    public long timestamp;
    public int timeOffset;
    public int type;
    public int status;
    public int reaction;
    public int count;
    public int duration;
    public int kind;
}
