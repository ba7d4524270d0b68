/*
 * A Realm transaction for a sent reply. It upserts the chat through UserDataStore with status 50
 * and the reply's fields, sets the message record with the given uid to status 50, then refreshes
 * the activity's chat list from the same Realm.
 */
package app.callbacks;

import io.realm.Realm;

import app.session.UserDataStore;
import model.MessageRecord;

public final class RealmReplyTask implements Realm.Transaction {
    public final MainRequestCallback owner;
    public final String userId;
    public final String messageId;
    public final String text;
    public final String extra;
    public final String label;
    public final long timestamp;
    public final String uid;

    public RealmReplyTask(MainRequestCallback owner, String userId, String messageId, String text, String extra, String label, long timestamp, String uid) {
        this.owner = owner;
        this.userId = userId;
        this.messageId = messageId;
        this.text = text;
        this.extra = extra;
        this.label = label;
        this.timestamp = timestamp;
        this.uid = uid;
    }

    @Override
    public final void execute(Realm realm) {
        UserDataStore.upsertChat(realm, userId, messageId, 50, text, extra, label, timestamp, 0, false, false);
        // findFirst returns null when no record has this uid, and then only the chat upsert
        // applies.
        MessageRecord message = realm.where(MessageRecord.class).equalTo("uid", uid).findFirst();
        if (message != null) message.setStatus(50);
        // The refresh uses the transaction's Realm, so it sees the writes made above before they
        // commit.
        owner.activity.refreshChats(realm);
    }
}
