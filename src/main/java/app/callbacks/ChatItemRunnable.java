package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatItem;

/**
 * Replays one pending chat entry, read back by MainCallback kind 0, into the database (kind 0, the
 * only kind built): the Realm write is com.applovin.exoplayer2.a.h_2's upsert, and MainCallback
 * reloads the chat list afterwards while the conversations page is shown.
 */
public final class ChatItemRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final ChatItem item;

    public ChatItemRunnable(int kind, MainActivity activity, ChatItem item) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                activity.realm.executeTransactionAsync(new com.applovin.exoplayer2.a.h_2(activity, item), new MainCallback(activity, 0), null);
                return;
        }
    }
}
