/*
 * Sets the integer value of the MessageRecord that matches both a thread uid and a timestamp, then
 * asks the store to look up the thread's latest message within the same transaction.
 */
package app.messaging;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.session.UserDataStore;
import model.MessageRecord;

public final class CounterUpdateTask implements Realm.Transaction {
    public final String uid;
    public final long timestamp;
    public final String value;
    public final UserDataStore notifier;

    public CounterUpdateTask(String uid, long timestamp, String value, UserDataStore notifier) {
        this.uid = uid;
        this.timestamp = timestamp;
        this.value = value;
        this.notifier = notifier;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<MessageRecord> query = realm.where(MessageRecord.class);
        query.equalTo("i", uid);
        query.equalTo("time", timestamp);
        // Both equalTo filters must match; when no record does, findFirst gives null, nothing is
        // changed, and findLatestMessage still runs.
        MessageRecord record = query.findFirst();
        if (record != null) {
            // parseInt accepts only a decimal integer such as "3"; any other text, or null, throws
            // NumberFormatException out of execute.
            record.setValue(Integer.parseInt(value));
        }
        notifier.findLatestMessage(realm, uid);
    }
}
