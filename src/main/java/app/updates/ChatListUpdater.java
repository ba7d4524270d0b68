package app.updates;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;

import db.ChatMessage;

/**
 * Publishes a list loaded from the database on the UI thread. Kind 2: the open conversation's
 * messages, oldest first, become {@code activity.messages}; MessageSyncCallback then diffs them
 * into the message adapter.
 */
public final class ChatListUpdater implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final ArrayList<ChatMessage> messages;

    public ChatListUpdater(int kind, MainActivity activity, ArrayList<ChatMessage> messages) {
        this.kind = kind;
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                activity.messages = messages;
                break;
        }
    }
}
