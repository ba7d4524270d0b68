/*
 * Realm transaction that records a posted photo in two places within one write. It upserts the
 * chat entry for the user with type 29 and the localized photo label, then creates a MessageRecord
 * with the same user, image, type and timestamp. The message text joins four string parts with
 * single spaces, and the chat list is refreshed from the same Realm before the transaction ends.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;

public final class PhotoPostTransaction implements Realm.Transaction {

	public final MainActivity activity;
	public final String userId;
	public final String imageUrl;
	public final String photoPath;
	public final String title;
	public final long timestamp;
	public final String name;
	public final String prefix;
	public final String middle;
	public final String suffix;
	public final String extra;
	public final String thumbPath;

	public PhotoPostTransaction(long timestamp, MainActivity activity, String userId,
								String imageUrl, String photoPath, String title,
								String name, String prefix, String middle, String suffix,
								String extra, String thumbPath) {
		this.activity = activity;
		this.userId = userId;
		this.imageUrl = imageUrl;
		this.photoPath = photoPath;
		this.title = title;
		this.timestamp = timestamp;
		this.name = name;
		this.prefix = prefix;
		this.middle = middle;
		this.suffix = suffix;
		this.extra = extra;
		this.thumbPath = thumbPath;
	}

	@Override
	public void execute(Realm realm) {
		activity.preferences.getClass();
		UserDataStore.upsertChat(
				realm,
				userId,
				imageUrl,
				29,
				activity.context.getString(R.string.photo),
				photoPath,
				title,
				timestamp,
				0,
				false,
				false
		);
		MessageRecord message = realm.createObject(MessageRecord.class);
		message.setName(name);
		message.setUserId(userId);
		message.setImageUrl(imageUrl);
		message.setType(29);
		message.setTimestamp(timestamp);
		// Parts are joined even when empty or null, e.g. "a", "", "b", "c" gives "a  b c", and a
		// null part becomes the text null.
		message.setText(prefix
				+ " "
				+ middle
				+ " "
				+ suffix
				+ " "
				+ extra);
		message.setState(0);
		// A thumbnail path rejected with IllegalArgumentException leaves that field unset while
		// the rest of the record is still committed.
		try {
			message.setThumbPath(thumbPath);
		} catch (IllegalArgumentException exception) {
			// Fail silently, not a fatal error
		}
		// The refresh receives the same Realm instance that holds this transaction's writes.
		activity.refreshChats(realm);
	}
}
