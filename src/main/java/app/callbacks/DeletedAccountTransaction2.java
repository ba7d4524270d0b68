/*
 * Runs as a Realm transaction after an upload response. It saves the chat and marks the matching
 * message with status 13. When the server answered 404, it also rewrites the chat as a deleted
 * account and removes the conversation. The owner's activity supplies the strings, the
 * conversation removal and the chat refresh, and the UI update goes through runOnUiThread.
 */
package app.callbacks;

import com.dranenix.dranenix.R;

import io.realm.Realm;
import io.realm.RealmQuery;

import model.MessageRecord;
import app.session.UserDataStore;
import okhttp3.Response;

public final class DeletedAccountTransaction2 implements Realm.Transaction
{
    public final UploadCallback owner;
    public final String userId;
    public final String alias;
    public final String photo;
    public final String region;
    public final String birthday;
    public final long timestamp;
    public final String uid;
    public final Response response;

    @Override
    public final void execute(Realm realm)
    {
        // Saves the chat with the supplied profile values, status 13 and the given timestamp.
        UserDataStore.upsertChat(realm, userId, alias, 13, photo, region, birthday, timestamp, 0, false, false);
        RealmQuery<MessageRecord> query = realm.where(MessageRecord.class);
        query.equalTo("uid", uid);
        // Only the first message with this uid is updated. If none exists, the status change is
        // skipped and the rest still runs.
        MessageRecord record = query.findFirst();
        if (record != null)
        {
            record.setStatus(13);
        }

        // The server no longer knows this user
        if (response.code() == 404)
        {
            String username = owner.activity.getString(R.string.deletedAccount);
            String deleted = owner.activity.getString(R.string.deletedAccount);
            // Upserting the same userId again overwrites the values written above, now with status
            // 60, the deleted-account label, "N" and a zero timestamp.
            UserDataStore.upsertChat(realm, userId, username, 60, deleted, "N", birthday, 0, 0, false, false);
            owner.activity.removeConversation(userId);
            owner.activity.runOnUiThread(new app.tasks.ViewUpdateRunnable(owner, 5));
        }
        // Runs for every response code, so the chat list is refreshed from this realm whether or
        // not the account was deleted.
        owner.activity.refreshChats(realm);
    }

    public DeletedAccountTransaction2(UploadCallback owner, String userId, String alias, String photo, String region, String birthday, long timestamp, String uid, Response response)
    {
        this.owner = owner;
        this.userId = userId;
        this.alias = alias;
        this.photo = photo;
        this.region = region;
        this.birthday = birthday;
        this.timestamp = timestamp;
        this.uid = uid;
        this.response = response;
    }
}
