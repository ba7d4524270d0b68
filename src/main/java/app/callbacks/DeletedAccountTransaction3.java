package app.callbacks;

import model.MessageRecord;
import okhttp3.Response;
import app.session.UserDataStore;

import com.dranenix.dranenix.R;

import io.realm.Realm;
import io.realm.RealmQuery;

/** Marks a conversation as failed and, on a 404 response, as a deleted account */
public final class DeletedAccountTransaction3 implements Realm.Transaction {
    public final UploadCallback2 owner;
    public final String uid;
    public final String email;
    public final String nickname;
    public final String token;
    public final String avatar;
    public final long timestamp;
    public final Response response;

    public DeletedAccountTransaction3(
            UploadCallback2 owner, String uid, String email, String nickname, String token, String avatar,
            long timestamp, Response response
    ) {
        this.owner = owner;
        this.uid = uid;
        this.email = email;
        this.nickname = nickname;
        this.token = token;
        this.avatar = avatar;
        this.timestamp = timestamp;
        this.response = response;
    }

    /**
     * Runs in one Realm transaction, so every write below commits together.
     */
    @Override public final void execute(Realm realm) {

        // Looked up by uid. With no match, the type change is skipped, but the conversation below
        // is still saved.
        RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("uid", uid);
        MessageRecord conversation = (MessageRecord) query.findFirst();

        if (conversation != null) {
            // 30 is the same type the saveConversation call below writes.
            conversation.setType(30);
        }

        String errorText = owner.activity.context.getString(R.string.error);
        // Saved on every call, whatever the response code.
        UserDataStore.upsertChat(realm, email, nickname, 30, errorText, token, avatar, timestamp, 0, false, false);

        /* Show row with message about user having deleted account */
        if (response.code() == 404) {
            // Name and text both use the same deletedAccount string.
            String deletedName = owner.activity.getString(R.string.deletedAccount);
            String deletedText = owner.activity.getString(R.string.deletedAccount);
            UserDataStore.upsertChat(realm, email, deletedName, 60, deletedText, "N", avatar, 0L, 0, false, false);

            owner.activity.removeConversation(email);
            owner.activity.runOnUiThread(new com.appodeal.ads.utils.u_2(owner, 6));
        }

        // Refreshed last, so the chat list sees every row written above.
        owner.activity.refreshChats(realm);
    }
}
