package app.callbacks;

import model.MessageRecord;
import db.ChatMessage;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmObject;

/** Remove the first matching message from the database */
public final class MessageDeleteTransaction implements Realm.Transaction {
    /**
     * Mode 0 queries with the fixed value 40 and the request's timestamp. Other modes use
     * request.type and ignore the timestamp.
     */
    public final int mode;
    public final ChatMessage request;

    public MessageDeleteTransaction(final ChatMessage request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override public final void execute(Realm realm) {
        switch (mode) {
            case 0: {
                RealmQuery query = realm.where(MessageRecord.class);
                // Both modes match on the request's id and message text.
                query.equalTo("i", request.userId);
                query.equalTo("m", request.messageId);
                query.equalTo("type", 40);
                query.equalTo("time", request.time);
                RealmObject record = (MessageRecord) query.findFirst();
                // A null result is skipped, so a message that no longer exists is not an error.
                if (record != null) {
                    record.deleteFromRealm();
                }
                break;
            }
            default: {
                RealmQuery query = realm.where(MessageRecord.class);
                query.equalTo("i", request.userId);
                query.equalTo("m", request.messageId);
                query.equalTo("type", request.type);
                RealmObject record = (MessageRecord) query.findFirst();
                if (record != null) {
                    record.deleteFromRealm();
                }
                break;
            }
        }
    }
}
