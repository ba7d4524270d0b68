/*
 * Runs when a MediaPlayer finishes playback. It clears the activity's pending playback state and
 * unregisters the sensor listener when a sensor was obtained.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.dranenix.dranenix.activity.MainActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;

    public PlaybackCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.resetPendingState();
        if (activity.sensor != null) {
            activity.sensorManager.unregisterListener(activity.sensorListener);
        }
    }
}
