/*
 * Runs one of three jobs on a held activity, chosen by actionType, with the payload cast to what
 * that job needs. 0 records which user is being chatted with and when, then reads the saved tags
 * through a callback. 1 saves a chat message in an async Realm transaction. Any other value saves
 * a bitmap as the profile picture. The activity and payload types must match the actionType or the
 * casts throw.
 */
package app.callbacks;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import app.session.UserDataStore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
	public final int actionType;
	public final AppCompatActivity target;
	public final Object payload;

	public DispatchRunnable(final AppCompatActivity target, final Object payload, final int actionType) {
		this.actionType = actionType;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public void run() {
		switch (actionType) {
			case 0:
				final MainActivity mainActivity = (MainActivity) target;
				final String userId = (String) payload;
				mainActivity.preferences.setLong(UserDataStore.chattingWithKeep, mainActivity.clock.getCurrentTimeMs());
				mainActivity.preferences.setString(UserDataStore.chattingWith, userId);
				// The tags read here are handed to ResultCallbackHandler mode 1 together with the
				// same userId just stored.
				mainActivity.preferences.getString(UserDataStore.tags, new ResultCallbackHandler(1, mainActivity, userId));
				break;
			case 1:
				final MainActivity activity = (MainActivity) target;
				db.ChatMessage chatMessage = (db.ChatMessage) payload;
				// The same flag object goes to both the transaction and its success callback, so a
				// value set by one is seen by the other.
				final AtomicBoolean mCanceled = new AtomicBoolean(false); 
				// When the Realm is closed, the message is not saved and no error is raised.
				if (!activity.realm.isClosed()) {
					activity.realm.executeTransactionAsync(new MatchSaveTransaction(activity, chatMessage, mCanceled), new com.applovin.exoplayer2.a.p0_2(activity, mCanceled, chatMessage), null);
				}
				break;
			default:
				TakePicActivity2.saveProfilePicture((TakePicActivity2) target, (Bitmap) payload);
				break;
		}
	}
}
