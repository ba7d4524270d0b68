/*
 * Marks a conversation as watched within one Realm transaction. It takes the thread's latest
 * message from the store, upserts the chat entry using that message's type, text and times under
 * the given name, then sends two local broadcasts, the first with the watching extras. When no
 * latest message is found, nothing is written or broadcast.
 */
package app.messaging;

import android.content.Intent;

import app.session.UserDataStore;
import db.ChatConversation;
import io.realm.Realm;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class WatchNotifyTask implements Realm.Transaction {
    public final UserDataStore notifier;
    public final String userId;
    public final String name;
    public final Intent intent;
    public final LocalBroadcastManager launcher;
    public final Intent intent2;

    public WatchNotifyTask(UserDataStore notifier, String userId, String name, Intent intent,
                            LocalBroadcastManager launcher, Intent intent2) {
        this.notifier = notifier;
        this.userId = userId;
        this.name = name;
        this.intent = intent;
        this.launcher = launcher;
        this.intent2 = intent2;
    }

    @Override
    public void execute(Realm realm) {
        ChatConversation latest = notifier.findLatestMessage(realm, userId);
        if (latest != null) {
            // Both string arguments here are empty, and the flag in the tenth position is false.
            notifier.upsertChat(realm, userId, name, latest.lastType, latest.lastText, "", "", latest.lastTime, latest.lastTimeOffset, false, true);
            // The extras are added to intent only, not to intent2, before both are broadcast.
            intent.putExtra("watching", true);
            intent.putExtra("watchingWho", userId);
            launcher.sendBroadcast(intent);
            launcher.sendBroadcast(intent2);
        }
    }
}
