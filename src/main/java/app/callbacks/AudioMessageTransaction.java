/*
 * A Realm transaction that finds one message record by uid and sets its status and text. It then
 * upserts the chat entry for userId with a localized "listen audio" preview and asks the activity
 * to refresh its chats. Before any write, execute posts BackgroundTask action 1 to the UI thread,
 * so that task can run while the transaction is still in progress.
 */
package app.callbacks;

import com.dranenix.dranenix.R;

import model.MessageRecord;
import app.session.UserDataStore;
import io.realm.Realm;

public final class AudioMessageTransaction
        implements Realm.Transaction {
    public final UploadResponseCallback presenter;
    public final String recordUid;
    public final String userId;
    public final String textPrefix;
    public final String textSuffix;
    public final String userName;
    public final String userPhoto;
    public final String dateTime;
    public final long messageId;

    @Override
    public final void execute(final Realm realm) {
        presenter.activity.runOnUiThread(new BackgroundTask(presenter, 1));
        MessageRecord record = realm.where(MessageRecord.class).equalTo("uid", recordUid).findFirst();
        // If no record has this uid, the record update is skipped, but the chat upsert and refresh
        // still run.
        if (record != null) {
            // Status 25 is set when userId is the current user's own id and 19 otherwise. In both
            // cases the text is the prefix and suffix joined by one space, e.g. "a" and "b" give
            // "a b".
            if (presenter.activity.isSelf(userId)) {
                record.setStatus(25);
                record.setText(textPrefix + " " + textSuffix);
            } else {
                record.setStatus(19);
                record.setText(textPrefix + " " + textSuffix);
            }
        }

        String listenAudio = presenter.activity.context.getString(R.string.listenAudio);
        // The chat entry always gets status 19 and messageId, whichever branch set the record's
        // status.
        UserDataStore.upsertChat(realm, userId, userName, 19, listenAudio, userPhoto, dateTime, messageId, 0, false, false);
        presenter.activity.refreshChats(realm);
    }

    public AudioMessageTransaction(
            UploadResponseCallback presenter,
            String recordUid,
            String userId,
            String textPrefix,
            String textSuffix,
            String userName,
            String userPhoto,
            String dateTime,
            long messageId) {
        super();
        this.presenter = presenter;
        this.recordUid = recordUid;
        this.userId = userId;
        this.textPrefix = textPrefix;
        this.textSuffix = textSuffix;
        this.userName = userName;
        this.userPhoto = userPhoto;
        this.dateTime = dateTime;
        this.messageId = messageId;
    }
}
