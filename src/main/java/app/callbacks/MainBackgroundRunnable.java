/*
 * Runs one of three main-screen jobs picked by actionType: 0 saves the current chat partner and
 * the time, 1 closes the activity's Realm if it is open, and any other value queues a background
 * task, hides the quote bar and restores the chat hint.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import workers.ActivityTask;

import java.util.concurrent.RejectedExecutionException;

public final class MainBackgroundRunnable implements Runnable {
	public final MainActivity activity;
	public final int actionType;

	public MainBackgroundRunnable(final MainActivity activity, final int actionType) {
		this.activity = activity;
		this.actionType = actionType;
	}

	@Override
	public void run() {
		switch (actionType) {
			case 0:
				activity.preferences.setLong(UserDataStore.chattingWithKeep, activity.clock.getCurrentTimeMs());
				activity.preferences.setString(UserDataStore.chattingWith, activity.chatUserId);
				break;
			case 1:
				// An IllegalStateException thrown by the close is reported to Crashlytics rather
				// than rethrown, so it does not leave this runnable.
				try {
					if (activity.realm != null && !activity.realm.isClosed()) {
						activity.realm.close();
					}
				} catch (IllegalStateException e) {
					FirebaseCrashlytics.getInstance().recordException(e);
				}
				break;
			default:
				ActivityTask runnable = new ActivityTask(1, activity, false);
				try {
					activity.backgroundExecutor.execute(runnable);
				} catch (RejectedExecutionException ignored) {}
				activity.binding.quoteBar.setVisibility(View.GONE);
				activity.binding.messageInput.setHint(R.string.hintChat);
				break;
		}
	}
}
