/*
 * Starts a prepared MediaPlayer, moves it to the saved position and then posts AudioRunnable mode
 * 4 to the UI thread. If the player throws IllegalStateException, for example after being
 * released, the UI update is skipped without notice.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainMediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MainActivity activity;
    public final int seekPosition;

    public MainMediaPreparedListener(MainActivity activity, int i) {
        this.activity = activity;
        this.seekPosition = i;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.getClass();
        try {
            mediaPlayer.start();
            mediaPlayer.seekTo(seekPosition);
            activity.runOnUiThread(new AudioRunnable(activity, 4));
        } catch (IllegalStateException ignored) {
        }
    }
}
