/*
 * Writes a send failure into the local Realm store and the chat list. execute sets the first
 * MessageRecord with this uid to status 59, then writes the chat with status 59 and the error
 * text. On an HTTP 404 it rewrites that chat with the deletedAccount text and status 60, removes
 * the conversation and posts DispatchRunnable(callback, 2) to the UI thread. Every path ends with
 * refreshChats on the same realm.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.dispatch.DispatchRunnable;
import app.session.UserDataStore;
import model.MessageRecord;
import io.realm.RealmQuery;

public final class DeleteMessageTransaction implements io.realm.Realm.Transaction {

    public final StickerUploadCallback callback;
    public final String uid;
    public final String chatId;
    public final String body;
    public final String name;
    public final String imageUrl;
    public final long timestamp;
    public final okhttp3.Response response;

    @Override
    public void execute(final io.realm.Realm realm) {
        RealmQuery<MessageRecord> rq = realm.where(MessageRecord.class);
        rq.equalTo("uid", uid);
        // Only the first record with this uid is changed. With no match the status update is
        // skipped, but the chat is still written below.
        MessageRecord result = rq.findFirst();
        if (result != null) {
            result.setStatus(59);
        }

        final MainActivity activity = callback.activity;
        //Upsert the chat with the error status
        UserDataStore.upsertChat(realm, chatId, body, 59, activity.context.getString(R.string.error), name, imageUrl, timestamp, 0, false, false);

        //Now conditionally parse the error code.
        if (response.code() == 404) {
            //the account for this contact has been deleted, so update the chat
            UserDataStore.upsertChat(realm, chatId, activity.getString(R.string.deletedAccount), 60, activity.getString(R.string.deletedAccount), "N", imageUrl, 0L, 0, false, false);
            activity.removeConversation(chatId);
            activity.runOnUiThread(new DispatchRunnable(callback, 2));
        }

        //Refresh chat view.
        activity.refreshChats(realm);
    }

    public DeleteMessageTransaction(
            final StickerUploadCallback callback,
            final String uid,
            final String chatId,
            final String body,
            final String name,
            final String imageUrl,
            final long timestamp,
            final okhttp3.Response response
    ) {
        this.callback = callback;
        this.uid = uid;
        this.chatId = chatId;
        this.body = body;
        this.name = name;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
        this.response = response;
    }
}
