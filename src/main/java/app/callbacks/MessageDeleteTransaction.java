package app.callbacks;

import app.data.MessageRecord;
import app.model.ChatMessage;

import io.realm.Realm;
import io.realm.RealmQuery;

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
                final ChatMessage request = this.request;
                RealmQuery query = realm.J(MessageRecord.class);
                // Both modes match on the request's id and message text.
                query.e("i", request.id);
                query.e("m", request.message);
                query.c(40);
                query.d(request.timestamp);
                io.realm.o0_2 record = (MessageRecord) query.g();
                // A null result is skipped, so a message that no longer exists is not an error.
                if (record != null) {
                    record.c();
                }
                break;
            }
            default: {
                final ChatMessage request = this.request;
                RealmQuery query = realm.J(MessageRecord.class);
                query.e("i", request.id);
                query.e("m", request.message);
                query.c(request.type);
                io.realm.o0_2 record = (MessageRecord) query.g();
                if (record != null) {
                    record.c();
                }
                break;
            }
        }
    }
}
