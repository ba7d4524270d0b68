/*
 * Realm transaction that marks a reaction as type 13 in two records. It upserts the chat for
 * userId with 13 and the given name, photo, thumbnail, extra and timestamp, then sets type 13 on
 * the MessageRecord whose uid field equals uid, if one exists. The chat list is refreshed from the
 * same Realm at the end.
 */
package app.callbacks;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.session.UserDataStore;
import model.MessageRecord;

public final class ReactionUpdateTransaction implements Realm.Transaction {

	public final UploadCallback owner;
	public final String userId;
	public final String name;
	public final String photoUrl;
	public final String thumbUrl;
	public final String extra;
	public final long timestamp;
	public final String uid;

	public ReactionUpdateTransaction(
			UploadCallback owner,
			String userId,
			String name,
			String photoUrl,
			String thumbUrl,
			String extra,
			long timestamp,
			String uid) {
		this.owner = owner;
		this.userId = userId;
		this.name = name;
		this.photoUrl = photoUrl;
		this.thumbUrl = thumbUrl;
		this.extra = extra;
		this.timestamp = timestamp;
		this.uid = uid;
	}

	@Override
	public void execute(Realm realm) {
		owner.activity.preferences.getClass();
		UserDataStore.upsertChat(realm, userId, name, 13, photoUrl, thumbUrl, extra, timestamp, 0, false, false);
		RealmQuery query = realm.where(MessageRecord.class);
		// The lookup matches on uid rather than userId; with no match only the chat upsert takes
		// effect.
		query.equalTo("uid", uid);
		MessageRecord message = (MessageRecord) query.findFirst();
		if (message != null) {
			message.setType(13);
		}
		owner.activity.refreshChats(realm);
	}
}
