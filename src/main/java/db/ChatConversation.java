package db;

/**
 * The newest message of a conversation (text, status type, time in seconds and its offset, id)
 * and whether loading the open chat changed it ({@code changed}) or rewrote stored types
 * ({@code updated}).
 */
public class ChatConversation {
    public String messageId;
    public String lastText;
    public long lastTime;
    public int lastType;
    public int lastTimeOffset;
    public boolean changed;
    public boolean updated;
}
