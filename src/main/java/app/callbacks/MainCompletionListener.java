/*
 * When audio playback finishes, resets the activity's pending state and, if the activity holds a
 * sensor, unregisters its sensor listener so readings stop.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;

    public MainCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.resetPendingState();
        if (activity.sensor!=null) {
            activity.sensorManager.unregisterListener(activity.sensorListener);
        }
    }
}
