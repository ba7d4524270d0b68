/*
 * Listens for MediaRecorder info events and, only when the maximum recording duration is reached,
 * posts MainActivityRunnable mode 2 to the UI thread; other info codes are ignored.
 */
package app.callbacks;

import android.media.MediaRecorder;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainRecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final MainActivity activity;

    public MainRecorderInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        if (what==MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            activity.runOnUiThread(new MainActivityRunnable(activity, 2));
        }
    }
}
