/*
 * Adds a new administrator notice carrying the adminWarningReport text to the Realm message store
 * and upserts the chat entry for the thread uid with that same text. Both writes happen inside one
 * Realm transaction.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.firebase.ProcessNotificationAsync;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;

public final class AdminWarningReportTask implements Realm.Transaction {
    public final String uid;
    public final Context context;
    public final long timestamp;
    public final int kind;
    public final UserDataStore notifier;

    public AdminWarningReportTask(String uid, Context context, long timestamp, int kind, UserDataStore notifier) {
        this.uid = uid;
        this.context = context;
        this.timestamp = timestamp;
        this.kind = kind;
        this.notifier = notifier;
    }

    @Override
    public void execute(Realm realm) {
        MessageRecord record = realm.createObject(MessageRecord.class);
        // A random uid per run means no deduplication: each execution adds another record.
        record.setUid(ProcessNotificationAsync.generateRandomId());
        record.setThreadId(uid);
        record.setTitle(context.getString(R.string.siteAdmin));
        record.setTimestamp(timestamp);
        record.setText(context.getString(R.string.adminWarningReport));
        // The constructor's kind becomes the count, while setKind always gets 2.
        record.setCount(kind);
        record.setKind(2);
        notifier.upsertChat(realm, uid, context.getString(R.string.siteAdmin), 2,
                context.getString(R.string.adminWarningReport),
                "N", "M", timestamp, kind, true, true);
    }
}
