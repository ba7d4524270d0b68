/*
 * Realm transaction that sets a new status on one stored MessageRecord, found by its message id,
 * media id and timestamp together.
 */
package app.callbacks;

import model.MessageRecord;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class MarkReadTransaction implements Realm.Transaction {

    public final String messageId;
    public final String mediaId;
    public final long time;
    public final int status;

    public MarkReadTransaction(long time, String messageId, String mediaId, int status) {
        this.messageId = messageId;
        this.mediaId = mediaId;
        this.time = time;
        this.status = status;
    }

    @Override
    public final void execute(Realm db) {
        final RealmQuery<MessageRecord> msgQuery = db.where(MessageRecord.class);
        // The three equalTo conditions on one query are combined with AND, so a record matches
        // only when fields "i", "m" and "time" all equal the stored values.
        msgQuery.equalTo("i", messageId);
        msgQuery.equalTo("m", mediaId);
        msgQuery.equalTo("time", time);
        final MessageRecord item = msgQuery.findFirst();
        // When no record matches, nothing is written; when several match, only the first one found
        // is updated.
        if(item != null) item.setStatus(status);
    }
}
