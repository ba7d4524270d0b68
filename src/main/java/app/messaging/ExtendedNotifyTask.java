/*
 * Inserts an incoming message into Realm at most once per uid. On the first sighting it updates
 * the thread's chat entry, asks for the thread's latest message, creates the MessageRecord and
 * sends a local broadcast. If a record with that uid already exists, the whole transaction does
 * nothing: no chat update, no new record, no broadcast.
 */
package app.messaging;

import android.content.Intent;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.session.UserDataStore;
import model.MessageRecord;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class ExtendedNotifyTask implements Realm.Transaction {
    public final String uid;
    public final UserDataStore notifier;
    public final String threadId;
    public final String title;
    public final int iconRes;
    public final String body;
    public final String subtitle;
    public final String extra;
    public final long timestamp;
    public final int count;
    public final boolean silent;
    public final String payload;
    public final String extra2;
    public final int kind;
    public final LocalBroadcastManager launcher;
    public final Intent intent;

    public ExtendedNotifyTask(String uid, UserDataStore notifier, String threadId, String title, int iconRes,
                               String body, String subtitle, String extra, long timestamp,
                               int count, boolean silent, String payload, String extra2,
                               int kind, LocalBroadcastManager launcher, Intent intent) {
        this.uid = uid;
        this.notifier = notifier;
        this.threadId = threadId;
        this.title = title;
        this.iconRes = iconRes;
        this.body = body;
        this.subtitle = subtitle;
        this.extra = extra;
        this.timestamp = timestamp;
        this.count = count;
        this.silent = silent;
        this.payload = payload;
        this.extra2 = extra2;
        this.kind = kind;
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<MessageRecord> query = realm.where(MessageRecord.class);
        // This lookup is the deduplication check: a uid already stored means the message was
        // handled before.
        query.equalTo("uid", uid);
        MessageRecord record = query.findFirst();
        if (record == null) {
            // The silent flag is inverted before it is passed on, so silent=true sends false; the
            // chat summary uses body, while the record below stores payload.
            notifier.upsertChat(realm, threadId, title, iconRes, body, subtitle, extra,
                    timestamp, count, !silent, true);
            // Here the chat entry is upserted before findLatestMessage runs, and both happen
            // before the new record is created, so neither call sees this message's record.
            notifier.findLatestMessage(realm, threadId);
            MessageRecord messageRecord = realm.createObject(MessageRecord.class);
            messageRecord.setUid(uid);
            messageRecord.setThreadId(threadId);
            messageRecord.setTitle(title);
            messageRecord.setTimestamp(timestamp);
            messageRecord.setText(payload);
            messageRecord.setCount(count);
            // Unlike the other records in this document, this one also carries extra2 in its extra
            // field.
            messageRecord.setExtra(extra2);
            messageRecord.setKind(kind);
            // The broadcast is sent only on the insert path, so listeners hear about each uid at
            // most once.
            launcher.sendBroadcast(intent);
        }
    }
}
