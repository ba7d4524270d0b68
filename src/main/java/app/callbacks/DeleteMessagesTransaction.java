/*
 * Realm transaction that deletes some messages of one chat, chosen by message type, then refreshes
 * the chat list. Types 7, 8, 56 and 58 are always removed; eleven further types are removed only
 * when keepFlagged is false.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import model.MessageRecord;
import io.realm.Realm;
import io.realm.RealmResults;

public final class DeleteMessagesTransaction implements Realm.Transaction {
    public final MainActivity activity;
    public final String chatKey;
    public final boolean keepFlagged;

    public DeleteMessagesTransaction(MainActivity activity, String chatKey, boolean keepFlagged) {
        this.activity = activity;
        this.chatKey = chatKey;
        this.keepFlagged = keepFlagged;
    }

    @Override
    public final void execute(Realm realm) {

        // An empty chatKey deletes nothing, but the refresh still runs. Each type is read before
        // any deletion, and the two type lists share no value, so no record is deleted twice.
        if (chatKey.length() > 0) {
            RealmResults<MessageRecord> messages = realm.where(MessageRecord.class).equalTo("i", chatKey).findAll();
            for (MessageRecord message : messages) {
                if (message.getPeerId().equals(chatKey)) {
                    int type = message.getType();
                    if (type == 7 || type == 8 || type == 56 || type == 58) {
                        message.deleteFromRealm();
                    }
                    if (!keepFlagged) {
                        if (type == 1 || type == 9 || type == 4 || type == 5 || type == 17 || type == 20 || type == 22 || type == 33 || type == 37 || type == 44 || type == 48) {
                            message.deleteFromRealm();
                        }
                    }
                }
            }
        }
        activity.refreshChats(realm);
    }
}
