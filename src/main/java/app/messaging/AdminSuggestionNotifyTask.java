/*
 * Stores an administrator suggestion as a new MessageRecord and refreshes the chat entry for the
 * thread uid within one Realm transaction. The record keeps the caller's message text, but the
 * chat summary shows the fixed adminSuggestion string.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.firebase.ProcessNotificationAsync;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;

public final class AdminSuggestionNotifyTask implements Realm.Transaction {
    public final String uid;
    public final Context context;
    public final long timestamp;
    public final String message;
    public final int kind;
    public final UserDataStore notifier;

    public AdminSuggestionNotifyTask(String uid, Context context, long timestamp, String message, int kind, UserDataStore notifier) {
        this.uid = uid;
        this.context = context;
        this.timestamp = timestamp;
        this.message = message;
        this.kind = kind;
        this.notifier = notifier;
    }

    @Override
    public void execute(Realm realm) {
        MessageRecord record = realm.createObject(MessageRecord.class);
        // A new random uid every run means repeated execution adds duplicate records rather than
        // updating one.
        record.setUid(ProcessNotificationAsync.generateRandomId());
        record.setThreadId(uid);
        record.setTitle(context.getString(R.string.siteAdmin));
        record.setTimestamp(timestamp);
        record.setText(message);
        // The kind argument is stored as the count; setKind always receives 2, matching the 2
        // passed to upsertChat.
        record.setCount(kind);
        record.setKind(2);
        notifier.upsertChat(realm, uid, context.getString(R.string.siteAdmin), 2,
                context.getString(R.string.adminSuggestion),
                "N", "M", timestamp, kind, true, true);
    }
}
