/*
 * Runs in one Realm write after a server response for a chat. It upserts the chat entry as type 50
 * and marks the stored message with the given uid as type 50. When the response code was 404, it
 * then overwrites the chat as a deleted account of type 60, drops the conversation and posts a UI
 * update. The chat list is refreshed last, so it sees every change made above.
 */
package app.callbacks;

import com.dranenix.dranenix.R;

import okhttp3.Response;
import io.realm.Realm;
import io.realm.RealmQuery;
import model.MessageRecord;

public final class DeletedAccountTransaction implements Realm.Transaction {
	public final MainRequestCallback owner;
	public final String chatId;
	public final String userName;
	public final String avatarUrl;
	public final String photoUrl;
	public final String thumbnailUrl;
	public final long timestamp;
	public final String uid;
	public final Response response;
	
	public DeletedAccountTransaction(MainRequestCallback owner, String chatId, String userName, String avatarUrl, String photoUrl, String thumbnailUrl, long timestamp, String uid, Response response) {
		this.owner = owner;
		this.chatId = chatId;
		this.userName = userName;
		this.avatarUrl = avatarUrl;
		this.photoUrl = photoUrl;
		this.thumbnailUrl = thumbnailUrl;
		this.timestamp = timestamp;
		this.uid = uid;
		this.response = response;
	}

	@Override
	public void execute(Realm realm) {
		owner.activity.preferences.upsertChat(realm, chatId, userName, 50, avatarUrl, photoUrl, thumbnailUrl, timestamp, 0, false, false);
		final RealmQuery<MessageRecord> query = realm.where(MessageRecord.class);
		query.equalTo("uid", uid);
		final MessageRecord message = query.findFirst();
		// If no message has that uid, the chat upsert stays in place and the transaction goes on
		// without failing.
		if(message != null) {
			message.setType(50);
		}
		if(response.code() == 404) {
			// Timestamp 0 and the deleted-account string, used as both name and preview, replace
			// the values the first upsert wrote in this same transaction.
			owner.activity.preferences.upsertChat(realm, chatId, owner.activity.getString(R.string.deletedAccount), 60, owner.activity.getString(R.string.deletedAccount), "N", thumbnailUrl, 0L, 0, false, false);
			owner.activity.removeConversation(chatId);
			owner.activity.runOnUiThread(new uitasks.RequestResultRunnable(owner, 4));
		}
		owner.activity.refreshChats(realm);
	}
}
