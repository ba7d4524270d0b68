/*
 * Writes one administrator notice into the Realm message store and refreshes the matching chat
 * entry, all inside one Realm transaction. Both the new MessageRecord and the upsertChat call use
 * the siteAdmin string as title and the adminStoryRemoved string as text.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.firebase.ProcessNotificationAsync;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;

public final class AdminStoryRemovedTask implements Realm.Transaction {
    public final String uid;
    public final Context context;
    public final long timestamp;
    public final int kind;
    public final UserDataStore notifier;

    public AdminStoryRemovedTask(String uid, Context context, long timestamp, int kind, UserDataStore notifier) {
        this.uid = uid;
        this.context = context;
        this.timestamp = timestamp;
        this.kind = kind;
        this.notifier = notifier;
    }

    @Override
    public void execute(Realm realm) {
        // Each run draws a fresh random uid, so nothing is deduplicated: executing the task twice
        // stores two identical notices.
        MessageRecord record = realm.createObject(MessageRecord.class);
        record.setUid(ProcessNotificationAsync.generateRandomId());
        record.setThreadId(uid);
        record.setTitle(context.getString(R.string.siteAdmin));
        record.setTimestamp(timestamp);
        record.setText(context.getString(R.string.adminStoryRemoved));
        // The constructor's kind value goes into the count field, while the record's own kind is
        // always 2.
        record.setCount(kind);
        record.setKind(2);
        notifier.upsertChat(realm, uid, context.getString(R.string.siteAdmin), 2,
                context.getString(R.string.adminStoryRemoved),
                "N", "M", timestamp, kind, true, true);
    }
}
