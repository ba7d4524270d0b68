/*
 * MediaPlayer prepared callback that starts playback of a chat media message. It hides the loading
 * indicator, shows the origin label, records the message in Realm asynchronously when the Realm is
 * open, then starts the player at full volume. For non-looping playback of types other than 55 and
 * 56 it shows a progress view at level 100 and starts a countdown timer over the media duration,
 * storing the timer on the activity.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;
import db.ProgressData;
import eventstore.SettingsLatchCallback;
import tasks.MessageTransaction;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts playback once a media file has been prepared.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

	public final MainActivity activity;
	public final ChatMessage media;
	public final String mode;
	public final ProgressData progressBar;

	public MediaPreparedListener(MainActivity activity, ChatMessage media, ProgressData progressBar,
								 String mode) {
		this.activity = activity;
		this.media = media;
		this.mode = mode;
		this.progressBar = progressBar;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		activity.chatBinding.loadingIndicator.setVisibility(View.GONE);
		activity.chatBinding.originLabel.setText(
				activity.getString(R.string.origin_camera));
		activity.chatBinding.originLabel.setVisibility(View.VISIBLE);
		// A fresh flag is handed to the transaction for each prepared event; nothing in this
		// method reads it afterwards.
		AtomicBoolean modified = new AtomicBoolean(false);
		// When the Realm is closed the database update is skipped, but playback still starts.
		if (!activity.realm.isClosed()) {
			activity.realm.executeTransactionAsync(
					new MessageTransaction(activity, modified, media, 2),
					new SettingsLatchCallback(activity, media), null);
		}
		long duration = mediaPlayer.getDuration();
		// Mode "4" is the only looping mode; the same check below also hides the progress view for
		// it.
		mediaPlayer.setLooping(mode.equals("4"));
		mediaPlayer.start();
		// Make sure the volume is at max
		mediaPlayer.setVolume(1, 1);
		if (!mode.equals("4")
				&& media.type != 55
				&& media.type != 56) {
			activity.chatBinding.progressView.setVisibility(View.VISIBLE);
			progressBar.setLevel(100);
			activity.chatBinding.progressView.invalidate();
			// The duration is passed as both the first and the third numeric argument; for a 12000
			// ms clip both are 12000.
			activity.progressTimer = new ProgressCountdownTimer3(
					activity,
					duration,
					progressBar,
					duration,
					media).start();
		} else {
			activity.chatBinding.progressView.setVisibility(View.GONE);
		}
	}
}
