/*
 * Sets the integer value of the MessageRecord that matches a thread uid and a timestamp, with no
 * follow-up lookup of the latest message.
 */
package app.messaging;

import io.realm.Realm;
import io.realm.RealmQuery;

import model.MessageRecord;

public final class ValueUpdateTask implements Realm.Transaction {
    public final String uid;
    public final long timestamp;
    public final String value;

    /**
     * The constructor takes timestamp before uid, unlike CounterUpdateTask; swapping them would
     * filter on the wrong fields.
     */
    public ValueUpdateTask(long timestamp, String uid, String value) {
        this.uid = uid;
        this.timestamp = timestamp;
        this.value = value;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<MessageRecord> query = realm.where(MessageRecord.class);
        query.equalTo("i", uid);
        query.equalTo("time", timestamp);
        MessageRecord record = query.findFirst();
        if (record != null) {
            // A non-numeric or null value throws NumberFormatException from parseInt; no matching
            // record means nothing changes.
            record.setValue(Integer.parseInt(value));
        }
    }
}
