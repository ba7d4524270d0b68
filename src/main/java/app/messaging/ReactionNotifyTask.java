/*
 * Handles an incoming reaction at most once per uid inside one Realm transaction. On the first
 * sighting it looks up the thread's latest message, upserts the chat entry with the
 * reactionReceived text as its summary, stores a new MessageRecord and sends a local broadcast. A
 * uid that already exists leaves everything untouched, and no broadcast is sent.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;

import com.dranenix.dranenix.R;

import app.session.UserDataStore;
import io.realm.Realm;
import io.realm.RealmQuery;
import model.MessageRecord;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ReactionNotifyTask implements Realm.Transaction {
    public final String uid;
    public final UserDataStore notifier;
    public final String threadId;
    public final String title;
    public final int iconRes;
    public final Context context;
    public final String body;
    public final String subtitle;
    public final long timestamp;
    public final int badgeCount;
    public final boolean silent;
    public final String payload;
    public final int kind;
    public final LocalBroadcastManager launcher;
    public final Intent intent;

    public ReactionNotifyTask(String uid, UserDataStore notifier, String threadId, String title, int iconRes,
                               Context context, String body, String subtitle, long timestamp,
                               int badgeCount, boolean silent, String payload, int kind,
                               LocalBroadcastManager launcher, Intent intent) {
        this.uid = uid;
        this.notifier = notifier;
        this.threadId = threadId;
        this.title = title;
        this.iconRes = iconRes;
        this.context = context;
        this.body = body;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.badgeCount = badgeCount;
        this.silent = silent;
        this.payload = payload;
        this.kind = kind;
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<MessageRecord> query = realm.where(MessageRecord.class);
        // Finding a record with this uid means the reaction was already stored, so the whole block
        // is skipped.
        query.equalTo("uid", uid);
        MessageRecord record = query.findFirst();
        if (record == null) {
            // In this task findLatestMessage runs before upsertChat, the reverse of
            // StickerNotifyTask.
            notifier.findLatestMessage(realm, threadId);
            // The fixed reactionReceived string takes the slot where ExtendedNotifyTask passes
            // body, so body and subtitle each move one position along; silent is inverted, so
            // silent=true passes false.
            notifier.upsertChat(realm, threadId, title, iconRes,
                    context.getString(R.string.reactionReceived), body, subtitle, timestamp,
                    badgeCount, !silent, true);
            MessageRecord messageRecord = realm.createObject(MessageRecord.class);
            messageRecord.setUid(uid);
            messageRecord.setThreadId(threadId);
            messageRecord.setTitle(title);
            messageRecord.setTimestamp(timestamp);
            // The record keeps payload as its text and badgeCount as its count; no extra field is
            // set here.
            messageRecord.setText(payload);
            messageRecord.setCount(badgeCount);
            messageRecord.setKind(kind);
            // Sent only when a new record was created, so each reaction uid is announced at most
            // once.
            launcher.sendBroadcast(intent);
        }
    }
}
