/*
 * Realm transaction that records a reaction. It first sets the MessageRecord whose uid matches
 * userId to type 14 or 0, depending on whether the activity is watching reactionType. It then
 * scans watchingUsers for that id; a match recorded less than five seconds before timestamp
 * upserts the chat with value 1 and looks up the latest message, otherwise the chat is upserted
 * with 0. The chat list is refreshed at the end.
 */
package app.callbacks;

import app.session.UserDataStore;
import io.realm.Realm;
import io.realm.RealmQuery;
import model.MessageRecord;

public final class ReactionSaveTransaction implements Realm.Transaction {

	public final UploadCallback owner;
	public final String userId;
	public final String reactionType;
	public final long timestamp;
	public final String name;
	public final String photoUrl;
	public final String thumbUrl;
	public final String extra;
	public final long count;

	public ReactionSaveTransaction(
			UploadCallback owner,
			String userId,
			String reactionType,
			long timestamp,
			String name,
			String photoUrl,
			String thumbUrl,
			String extra,
			long count) {
		this.owner = owner;
		this.userId = userId;
		this.reactionType = reactionType;
		this.timestamp = timestamp;
		this.name = name;
		this.photoUrl = photoUrl;
		this.thumbUrl = thumbUrl;
		this.extra = extra;
		this.count = count;
	}

	@Override
	public void execute(Realm realm) {
		RealmQuery query = realm.where(MessageRecord.class);
		query.equalTo("uid", userId);
		MessageRecord message = (MessageRecord) query.findFirst();
		boolean isEmoji = false;
		// No matching record skips the retype, but the upserts below still run.
		if (message != null) {
			if (owner.activity.isWatching(reactionType)) {
				message.setType(14);
			} else {
				message.setType(0);
			}
		}
		// The loop does not stop at the first match, so duplicate entries for the same id can each
		// trigger an upsert.
		for (int z = 0; z < owner.activity.watchingUsers.size(); z++) {
			if (owner.activity.watchingUsers.get(z).userId.equals(reactionType)) {
				// Entry recorded less than five seconds before this reaction
				if (((timestamp - owner.activity.watchingUsers.get(z).time)
						/ 1000)
						< 5) {
					owner.activity.preferences.getClass();
					UserDataStore.upsertChat(realm, reactionType, name, 1, photoUrl, thumbUrl, extra, count, 0,
							false, false);
					owner.activity.preferences.getClass();
					UserDataStore.findLatestMessage(realm, reactionType);
					isEmoji = true;
				}
			}
		}
		// The value-0 upsert runs only when no recent watching entry matched.
		if (!isEmoji) {
			owner.activity.preferences.getClass();
			UserDataStore.upsertChat(realm, reactionType, name, 0, photoUrl, thumbUrl, extra, count, 0,
					false, false);
		}
		owner.activity.refreshChats(realm);
	}
}
