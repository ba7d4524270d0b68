/*
 * Dispatches on `type` to one of five `MainActivity` jobs. Type 0 starts ad setup, and 1 shows the
 * zero-duration audio status. Type 2 plays the current item's song once, 3 ends a failed recording
 * with an error message, and any other value refreshes the playing row in the message adapter.
 */
package app.callbacks;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

public final class AudioRunnable implements Runnable {
    public final int type;
    public final MainActivity activity;

    public AudioRunnable(final MainActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                MainActivity.initAdsInBackground(activity);
                break;

            case 1:
                activity.binding.audioStatusText.setText(activity.getString(R.string.audioDurationZero));
                activity.binding.audioStatusText.setVisibility(View.VISIBLE);
                break;

            case 2:
                final String audioUrl = activity.currentItem.songUrl;
                // Playback starts only while `deviceId` is empty. It is set to the URL right away,
                // so later type 2 runs do nothing until `deviceId` is cleared again.
                if (activity.deviceId.isEmpty()) {
                    activity.deviceId = audioUrl;
                    // A new player is made on each start. `prepare()` is the synchronous form, so
                    // the running thread waits until the source is ready.
                    activity.mediaPlayer = new MediaPlayer();
                    try {
                        activity.mediaPlayer.reset();
                        activity.mediaPlayer.setDataSource(activity.context, Uri.parse(audioUrl));
                        activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        activity.mediaPlayer.prepare();
                        activity.mediaPlayer.start();
                    } catch (final RuntimeException | IOException exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
                break;

            case 3:
                activity.isRecording = false;
                activity.binding.audioStatusText.setVisibility(View.GONE);
                activity.showMessage(activity.context.getString(R.string.recordAudioError));
                break;

            default:
                // `lastState` is stored as the adapter's `playingPosition`, and that same value is
                // the row to rebind. The payload string lets the adapter do a partial bind, and
                // the pending flag is cleared after.
                activity.messageAdapter.notifyItemChanged(activity.messageAdapter.playingPosition = activity.lastState, "PAYLOAD_AUDIO_PLAY");
                activity.isPlaybackPending = false;
        }
    }
}
