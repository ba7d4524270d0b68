/*
 * Kind 0 tears down the camera screen. It closes and destroys cameraView, cancels and drops the
 * timer, and calls shutdownNow on the executor, after which further execute calls are rejected.
 * Any other kind only resets the song list's playback.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.TakePicActivity2;

import java.util.Timer;

public final class TakePicCleanupTask implements Runnable {
    public final TakePicActivity2 activity;
    public final int kind;

    public TakePicCleanupTask(TakePicActivity2 takePicActivity2, int kind) {
        this.kind = kind;
        this.activity = takePicActivity2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                activity.binding.cameraView.close();
                activity.binding.cameraView.destroy();
                Timer timer = activity.timer;
                // The null check and the cleared field let this block be skipped if the timer is
                // already gone.
                if (timer != null) {
                    timer.cancel();
                    activity.timer.purge();
                    activity.timer = null;
                }
                activity.executor.shutdownNow();
                return;
            default:
                this.activity.songListAdapter.resetPlayback();
                return;
        }
    }
}
