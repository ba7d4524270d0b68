/*
 * Realm write that records a photo message. It rewrites the matching message record as type 6,
 * upserts the chat entry with the localized photo label, and asks the activity to refresh its chat
 * list. Realm runs execute inside one write transaction, so all three changes commit together or
 * not at all.
 */
package app.callbacks;

import com.dranenix.dranenix.R;

import model.MessageRecord;
import app.session.UserDataStore;
import io.realm.Realm;

public final class MessageWriteTransaction implements Realm.Transaction {
    public final UploadCallback2 owner;
    public final String userId;
    public final String name;
    public final String nickname;
    public final String photoUrl;
    public final String type;
    public final String text;
    public final String chatId;
    public final String title;
    public final String thumbnail;
    public final String url;
    public final long timestamp;

    public MessageWriteTransaction(UploadCallback2 owner, String userId, String name,
                                   String nickname, String photoUrl, String type, String text,
                                   String chatId, String title, String thumbnail, String url,
                                   long timestamp) {
        this.owner = owner;
        this.userId = userId;
        this.name = name;
        this.nickname = nickname;
        this.photoUrl = photoUrl;
        this.type = type;
        this.text = text;
        this.chatId = chatId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.url = url;
        this.timestamp = timestamp;
    }

    @Override
    public final void execute(Realm realm) {
        // Looks up the message whose uid field equals userId; if none matches, only the chat
        // upsert and the refresh run.
        MessageRecord messageRecord = realm.where(MessageRecord.class).equalTo("uid", userId).findFirst();
        if (messageRecord != null) {
            messageRecord.setMessageType(6);
            // The content becomes the five values joined by single spaces. For example, name "a",
            // nickname "b", photoUrl "c", type "d" and text "e" give "a b c d e". A null value
            // appears as the text "null".
            messageRecord.setContent(new StringBuilder().append(name).append(" ").append(nickname).append(" ").append(photoUrl).append(" ").append(type).append(" ").append(text).toString());
        }
        // The chat preview uses message type 6 and the localized photo string, and the owner's
        // activity provides the context for that string.
        UserDataStore.upsertChat(realm, chatId, title, 6, owner.activity.context.getString(R.string.photo), thumbnail, url, timestamp, 0, false, false);
        owner.activity.refreshChats(realm);
    }
}
