/*
 * Writes a new administrator notice carrying the adminWarningRejected text into the Realm message
 * store, then upserts the chat entry for the thread uid with the same text. The whole write runs
 * as one Realm transaction.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.firebase.ProcessNotificationAsync;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;

public final class AdminWarningRejectedTask implements Realm.Transaction {
    public final String uid;
    public final Context context;
    public final long timestamp;
    public final int kind;
    public final UserDataStore notifier;

    public AdminWarningRejectedTask(String uid, Context context, long timestamp, int kind, UserDataStore notifier) {
        this.uid = uid;
        this.context = context;
        this.timestamp = timestamp;
        this.kind = kind;
        this.notifier = notifier;
    }

    @Override
    public void execute(Realm realm) {
        MessageRecord record = realm.createObject(MessageRecord.class);
        // Because the uid is random on every run, executing the task again stores a second copy of
        // the notice.
        record.setUid(ProcessNotificationAsync.generateRandomId());
        record.setThreadId(uid);
        record.setTitle(context.getString(R.string.siteAdmin));
        record.setTimestamp(timestamp);
        record.setText(context.getString(R.string.adminWarningRejected));
        // The kind argument ends up in the count field; the record's kind is fixed at 2.
        record.setCount(kind);
        record.setKind(2);
        notifier.upsertChat(realm, uid, context.getString(R.string.siteAdmin), 2,
                context.getString(R.string.adminWarningRejected),
                "N", "M", timestamp, kind, true, true);
    }
}
