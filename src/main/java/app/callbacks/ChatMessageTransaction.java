/*
 * Records an outgoing chat message inside one Realm transaction. It first updates the conversation
 * summary for userId with status 12 and readState 0. It then creates a MessageRecord with the same
 * alias, timestamp and status. Last, it asks MainActivity to redraw its chat list from the same
 * Realm instance. Every field is fixed at construction, so the transaction writes exactly the
 * values captured when it was built.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import model.MessageRecord;
import app.session.UserDataStore;
import io.realm.Realm;

public final class ChatMessageTransaction implements Realm.Transaction {
    public final MainActivity activity;
    public final String alias;
    public final String message;
    public final String messageId;
    public final String mediaId;
    public final String photoUrl;
    public final String text;
    public final String thumbUrl;
    public final long timestamp;
    public final String userId;

    public ChatMessageTransaction(MainActivity activity, String userId, String alias, String message, String photoUrl, String thumbUrl, long timestamp, String messageId, String text, String mediaId) {
        this.activity = activity;
        this.userId = userId;
        this.alias = alias;
        this.message = message;
        this.photoUrl = photoUrl;
        this.thumbUrl = thumbUrl;
        this.timestamp = timestamp;
        this.messageId = messageId;
        this.text = text;
        this.mediaId = mediaId;
    }

    @Override
    public final void execute(Realm realm) {
        UserDataStore.upsertChat(realm, userId, alias, 12, message, photoUrl, thumbUrl, timestamp, 0, false, false);
        MessageRecord messageRecord = realm.createObject(MessageRecord.class);
        messageRecord.setMessageId(messageId);
        messageRecord.setUserId(userId);
        messageRecord.setAlias(alias);
        messageRecord.setStatus(12);
        messageRecord.setTimestamp(timestamp);
        messageRecord.setText(text);
        messageRecord.setReadState(0);
        // If setMediaId throws IllegalArgumentException, the record keeps its other fields and the
        // transaction goes on without a media id.
        try {
            messageRecord.setMediaId(mediaId);
        } catch (IllegalArgumentException ignored) {
        }
        // Runs after both writes, inside the transaction, and gets the transaction's own Realm.
        activity.refreshChats(realm);
    }
}
