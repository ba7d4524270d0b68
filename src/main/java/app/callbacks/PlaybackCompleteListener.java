/*
 * When a MediaPlayer finishes, clears the activity's pending state and, if a sensor was obtained,
 * unregisters the sensor listener so it stops receiving readings once playback is over.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.dranenix.dranenix.activity.MainActivity;

public final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

    public final MainActivity activity;

    public PlaybackCompleteListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.resetPendingState();
        if(activity.sensor != null) activity.sensorManager.unregisterListener(activity.sensorListener);
    }

}
