/*
 * Inside one Realm write, creates a welcome message record from the admin sender, upserts the
 * matching admin chat entry with a tag picked from the activity's filter mode and user gender,
 * then refreshes the chat list. Only when chatMode is 1 does it also post a list update to the UI
 * thread.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;
import model.MessageRecord;
import app.util.SessionStore;

public final class AdminWelcomeTransaction implements Realm.Transaction {
	public final MainActivity activity;
	public final long timestamp;
	
	public AdminWelcomeTransaction(final MainActivity activity, final long timestamp) {
		this.activity = activity;
		this.timestamp = timestamp;
	}
	

	@Override
	public void execute(Realm realm) {
		final MessageRecord message = realm.createObject(MessageRecord.class);
		message.setUid(SessionStore.generateId());
		message.setUserId("admin");
		message.setUserName(activity.getString(R.string.siteAdmin));
		message.setType(2);
		// Integer division truncates, so a constructor value of 1700000000999 becomes 1700000000,
		// and both the message and the chat entry share this value.
		final long ts = timestamp / 1000L;
		message.setTimestamp(ts);
		message.setText(activity.getString(R.string.tutorialChat));
		message.setState(0);
		String chatTag = activity.filterMode.equals("H") ? "H" : "M";
		// After this line "M" gives "M", and any other mode, including "H" and "A", gives "H"
		// before the "A" check below.
		chatTag = activity.filterMode.equals("M") ? "M" : "H";
		// For filterMode "A", the tag becomes the opposite of userGender when that is "M" or "H".
		// Otherwise it stays "H".
		if(activity.filterMode.equals("A")) {
			if(activity.userGender.equals("M")) {
				chatTag = "H";
			}
			if(activity.userGender.equals("H")) {
				chatTag = "M";
			}
		}
		// Type 2 and the tutorial text match the message record created above, so the chat entry
		// previews that same message.
		activity.preferences.upsertChat(realm, "admin", activity.getString(R.string.siteAdmin), 2, activity.getString(R.string.tutorialChat), "N", chatTag, ts, 0, true, false);
		activity.refreshChats(realm);
		if (activity.chatMode == 1){
			activity.runOnUiThread(new uitasks.ChatListRunnable(activity, 2));
		}
	}
}
