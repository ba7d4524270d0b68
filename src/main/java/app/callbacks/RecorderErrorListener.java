/*
 * On any media recorder error, whatever its what and extra codes, posts AudioRunnable mode 3 to
 * the main activity's UI thread.
 */
package app.callbacks;

import android.media.MediaRecorder;

import com.dranenix.dranenix.activity.MainActivity;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
	public final MainActivity activity;

	public RecorderErrorListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(MediaRecorder mediaRecorder, int what, int extra) {
		activity.runOnUiThread(new AudioRunnable(activity, 3));
	}
}
