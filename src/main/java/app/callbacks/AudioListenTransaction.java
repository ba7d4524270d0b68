/*
 * Writes the result of an audio-message upload into Realm inside one transaction, with `execute`
 * run by Realm on the thread that executes the transaction. The chat row is first set to type 24
 * with the "listen audio" text, and the stored message with the matching uid is set to type 24. A
 * 404 response then overwrites that same row as a deleted account. The activity's chat list is
 * refreshed from the same Realm instance in every case.
 */
package app.callbacks;

import com.dranenix.dranenix.R;

import okhttp3.Response;
import model.MessageRecord;
import app.session.UserDataStore;
import app.ui.UiRunnable;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class AudioListenTransaction implements Realm.Transaction {
    public final String chatId;
    public final String title;
    public final String extra2;
    public final long duration;
    public final UploadResponseCallback owner;
    public final String uid;
    public final String extra;
    public final Response response;
    public AudioListenTransaction(UploadResponseCallback owner, String chatId,
                                  String title, String extra, String extra2,
                                  long duration, String uid, Response response) {
        this.owner = owner;
        this.chatId = chatId;
        this.title = title;
        this.extra = extra;
        this.extra2 = extra2;
        this.duration = duration;
        this.uid = uid;
        this.response = response;

    }
    @Override
    public void execute(Realm rx) {
        // The `duration` field is what is stored as the chat row's time value; it is passed in the
        // slot the 404 branch fills with 0.
        long createdAt = this.duration;
        UserDataStore.upsertChat(rx, chatId, title, 24,
                owner.activity.context.getString(R.string.listenAudio), extra, extra2, createdAt, 0,
                false, false);
        RealmQuery mq = rx.where(MessageRecord.class);
        mq.equalTo("uid", uid);
        MessageRecord me = (MessageRecord) mq.findFirst();
        // A missing message is not an error here. The chat row has already been updated, so the
        // transaction still continues.
        if (me != null) {
            me.setType(24);
        }
        // This runs after the first upsert on purpose, so that the deleted-account values (type
        // 60, "N", time 0) overwrite the row just written for the same chatId.
        if (response.code() == 404) {
            UserDataStore.upsertChat(rx, chatId,
                    owner.activity.getString(R.string.deletedAccount), 60,
                    owner.activity.getString(R.string.deletedAccount), "N", chatId, 0, 0, false, false);
            owner.activity.removeConversation(chatId);
            // Realm transactions are not guaranteed to run on the main thread, so the UI change
            // for code 3 is posted with `runOnUiThread`.
            owner.activity.runOnUiThread(new UiRunnable(owner, 3));
        }
        // This runs for both the normal and the 404 path. It reuses the open transaction's Realm,
        // so the list sees the writes made above.
        owner.activity.refreshChats(rx);
    }
}
