/*
 * Realm write transaction that saves an uploaded audio chat entry, marks its message record with
 * status 24, and then refreshes the chat list from the same Realm. Running inside the transaction
 * makes the upsert and the status change commit together.
 */
package app.callbacks;

import com.dranenix.dranenix.R;

import model.MessageRecord;
import app.session.UserDataStore;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class MainRealmTransaction implements Realm.Transaction {

    public final UploadResponseCallback callback;
    public final String path;
    public final String mimeType;
    public final String caption;
    public final String thumbUrl;
    public final long duration;
    public final String uid;

    public MainRealmTransaction(UploadResponseCallback uploadResponseCallback, String path, String mimeType, String caption, String thumbUrl, long duration, String uid) {
        this.callback = uploadResponseCallback;
        this.path = path;
        this.mimeType = mimeType;
        this.caption = caption;
        this.thumbUrl = thumbUrl;
        this.duration = duration;
        this.uid = uid;
    }

    @Override
    public final void execute(Realm realm) {
        UserDataStore userDataStore = callback.activity.preferences;
        String string = callback.activity.context.getString(R.string.listenAudio);
        // getClass() throws NullPointerException here if preferences is null, before the static
        // upsertChat call, which would not touch the instance.
        userDataStore.getClass();
        UserDataStore.upsertChat(realm, path, mimeType, 24, string, caption, thumbUrl, duration, 0, false, false);
        RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("uid", uid);
        // findFirst returns null when no record has this uid; then only the status update is
        // skipped and the chat list is still refreshed.
        MessageRecord messageRecord = (MessageRecord) query.findFirst();
        if (messageRecord != null) {
            messageRecord.setStatus(24);
        }
        callback.activity.refreshChats(realm);
    }
}
