/*
 * In one Realm write, upserts the sender's chat entry as type 50 with the new-sticker string as
 * its preview. It then creates a type 50 message record with a fresh uid and the given text and
 * timestamp. Next it posts MainDelayedTask mode 1 to the UI thread, and finally refreshes the chat
 * list from this same Realm.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;
import model.MessageRecord;
import app.util.SessionStore;

public final class SaveChatMessageTransaction implements Realm.Transaction {
	public final MainActivity activity;
	public final String senderId;
	public final String senderName;
	public final String photoUrl;
	public final String thumbnailUrl;
	public final long timestamp;
	public final String messageText;

	public SaveChatMessageTransaction(final MainActivity activity, final String senderId, final String senderName, final String photoUrl, final String thumbnailUrl, final long timestamp, final String messageText) {
		this.activity = activity;
		this.senderId = senderId;
		this.senderName = senderName;
		this.photoUrl = photoUrl;
		this.thumbnailUrl = thumbnailUrl;
		this.timestamp = timestamp;
		this.messageText = messageText;
	}
	
	@Override
	public void execute(Realm realm) {
		// The timestamp is written unchanged to both the chat and the message; unlike
		// AdminWelcomeTransaction, it is not divided by 1000 here.
		activity.preferences.upsertChat(realm, senderId, senderName, 50, activity.getString(R.string.stickerNew), photoUrl, thumbnailUrl, timestamp, 0, false, false);
		final MessageRecord chatMessage = realm.createObject(MessageRecord.class);
		chatMessage.setUid(SessionStore.generateId());
		chatMessage.setUserId(senderId);
		chatMessage.setUserName(senderName);
		chatMessage.setType(50);
		chatMessage.setTimestamp(timestamp);
		chatMessage.setText(messageText);
		chatMessage.setState(0);
		activity.runOnUiThread(new MainDelayedTask(activity, 1));
		activity.refreshChats(realm);
	}
}
