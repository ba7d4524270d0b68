/*
 * Realm transaction that records a sent reaction. It upserts the chat summary row for the
 * conversation with type 39 and the reactionSent text. It then inserts a new MessageRecord of type
 * 39 holding the message id, reaction id, sender, time and payload. Last, it refreshes the
 * activity's chat list using the same Realm instance.
 */
package app.callbacks;

import model.MessageRecord;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

public final class ReactionSaveTransaction2 implements Realm.Transaction {

    public final MainActivity activity;
    public final String reactionId;
    public final String senderId;
    public final String receiverId;
    public final String extra;
    public final long time;
    public final String messageId;
    public final String payload;

    public ReactionSaveTransaction2(MainActivity activity, String reactionId, String senderId, String receiverId, String extra, long time, String messageId, String payload) {
        this.activity = activity;
        this.reactionId = reactionId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.extra = extra;
        this.time = time;
        this.messageId = messageId;
        this.payload = payload;
    }

    @Override
    public final void execute(Realm db) {
        // This runs in the same transaction as the insert below, so if an exception escapes
        // execute, Realm rolls back both writes together.
        activity.preferences.upsertChat(db, reactionId, senderId, 39, activity.context.getString(R.string.reactionSent), receiverId, extra, time, 0, false, false);
        final MessageRecord insertItem = db.createObject(MessageRecord.class);
        insertItem.setMessageId(messageId);
        insertItem.setReactionId(reactionId);
        insertItem.setSenderId(senderId);
        insertItem.setType(39);
        insertItem.setTime(time);
        insertItem.setPayload(payload);
        // The new record is stored as already read, with an unread count of 0.
        insertItem.setUnread(0);

        // Update chat
        activity.refreshChats(db);
    }
}
