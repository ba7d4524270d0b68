package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply of POST /chats/ec (a text message). 200 marks the stored message (uid) and its chat as sent
 * (status 0); 404 means the partner's account is gone: the chat becomes "deletedAccount" (status
 * 60) and leaves the list; any other answer or a network failure marks the text failed (13).
 */
public final class ChatSendResponseCallback implements Callback {
    public final long timestamp;
    public final long sentAt;
    public final MainActivity activity;
    public final String userId;
    public final String alias;
    public final String text;
    public final String picColor;
    public final String gender;
    public final String uid;

    public ChatSendResponseCallback(long timestamp, long sentAt, MainActivity activity, String userId, String alias,
                                    String text, String picColor, String gender, String uid) {
        this.timestamp = timestamp;
        this.sentAt = sentAt;
        this.activity = activity;
        this.userId = userId;
        this.alias = alias;
        this.text = text;
        this.picColor = picColor;
        this.gender = gender;
        this.uid = uid;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.isBusy.set(false);
        store(13);
    }

    @Override
    public void onResponse(Call call, Response response) {
        activity.isBusy.set(false);
        int code = response.code();
        response.close();
        store(code == 200 ? 0 : code == 404 ? 60 : 13);
    }

    /** Writes the new status into the message and the chat summary (on the UI thread's realm). */
    private void store(final int status) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.realm == null || activity.realm.isClosed()) return;
                activity.realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        if (status == 60) {
                            UserDataStore.upsertChat(realm, userId, activity.getString(R.string.deletedAccount), 60,
                                    activity.getString(R.string.deletedAccount), "N", gender, 0L, 0, false, false);
                            activity.removeConversation(userId);
                        } else {
                            MessageRecord record = realm.where(MessageRecord.class).equalTo("uid", uid).findFirst();
                            if (record != null) record.setStatus(status);
                            UserDataStore.upsertChat(realm, userId, alias, status, text, picColor, gender, timestamp, 0, false, false);
                        }
                        activity.refreshChats(realm);
                    }
                });
            }
        });
    }
}
