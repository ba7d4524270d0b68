/*
 * A Realm transaction run after a send. It sets a matching message record to 43 if the message is
 * a favorite or 42 otherwise, and checks the activity's in-memory sent list for the same message
 * id within five seconds. It then upserts the chat with status 44 for such a repeat or 42
 * otherwise, and refreshes the chat list from the same Realm.
 */
package app.callbacks;

import app.session.UserDataStore;
import db.SentMessage;
import io.realm.Realm;
import model.MessageRecord;

public final class RealmSendTask implements Realm.Transaction {
    public final MainRequestCallback owner;
    public final String userId;
    public final String messageId;
    public final long timestamp;
    public final String audioPath;
    public final String title;
    public final String extra;
    public final String uid;
    public final long duration;

    public RealmSendTask(MainRequestCallback owner, String userId, String messageId, long timestamp, String audioPath, String title, String extra, String uid, long duration) {
        this.owner = owner;
        this.userId = userId;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.audioPath = audioPath;
        this.title = title;
        this.extra = extra;
        this.uid = uid;
        this.duration = duration;
    }

    @Override
    public final void execute(Realm realm) {
        MessageRecord message = realm.where(MessageRecord.class).equalTo("uid", userId).findFirst();
        if (message != null) {
            // Favorite status is looked up by messageId, not by the record's own key.
            message.setStatus(owner.activity.isFavorite(messageId) ? 43 : 42);
        }
        // entries sent less than five seconds ago are replaced
        boolean duplicate = false;
        // The loop does not break, so any matching entry in the list sets duplicate.
        for (int i = 0; i < owner.activity.sentMessages.size(); i++) {
            SentMessage sent = owner.activity.sentMessages.get(i);
            // The gap is truncated to whole seconds. A 4999 ms gap gives 4 and counts; 5000 ms
            // gives 5 and does not. A sent time later than timestamp gives a negative gap, which
            // also counts.
            if (sent.id.equals(messageId) && (timestamp - sent.time) / 1000L < 5L) {
                UserDataStore.findLatestMessage(realm, messageId);
                duplicate = true;
            }
        }
        int status = duplicate ? 44 : 42;
        UserDataStore.upsertChat(realm, messageId, audioPath, status, title, extra, uid, duration, 0, false, false);
        // The refresh runs inside the transaction so it reads the upsert just made.
        owner.activity.refreshChats(realm);
    }
}
