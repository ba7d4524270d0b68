/*
 * Marks a failed upload inside one Realm transaction. The first MessageRecord whose uid matches
 * gets status 30. The conversation summary for userId is rewritten with the localized error text
 * as its last message, status 30 and readState 0. The chat list is then refreshed, reaching
 * MainActivity through the UploadCallback2 that built this transaction.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import model.MessageRecord;
import app.session.UserDataStore;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class ErrorMessageTransaction implements Realm.Transaction {
    public final UploadCallback2 task;
    public final String alias;
    public final String photoUrl;
    public final String thumbUrl;
    public final long timestamp;
    public final String uid;
    public final String userId;

    public ErrorMessageTransaction(UploadCallback2 task, String uid, String userId, String alias, String photoUrl, String thumbUrl, long timestamp) {
        this.task = task;
        this.uid = uid;
        this.userId = userId;
        this.alias = alias;
        this.photoUrl = photoUrl;
        this.thumbUrl = thumbUrl;
        this.timestamp = timestamp;
    }

    @Override
    public final void execute(Realm realm) {
        RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("uid", uid);
        MessageRecord messageRecord = (MessageRecord) query.findFirst();
        // A missing record is not treated as an error, and the summary below is still updated.
        if (messageRecord != null) {
            messageRecord.setStatus(30);
        }
        MainActivity mainActivity = task.activity;
        String string = mainActivity.context.getString(R.string.error);
        UserDataStore.upsertChat(realm, userId, alias, 30, string, photoUrl, thumbUrl, timestamp, 0, false, false);
        task.activity.refreshChats(realm);
    }
}
