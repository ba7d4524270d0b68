/*
 * Dialog click handler for camera errors. It disables the capture and switch buttons and then,
 * unless the activity is already flagged as recording, sets that flag and reopens the camera,
 * either directly or through a task on the activity's executor depending on the error reason.
 * Whichever path is taken, it ends by showing a short red snackbar with a suggestion string.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nispok.snackbar.Snackbar;
import com.otaliastudios.cameraview.CameraException;

import java.util.concurrent.RejectedExecutionException;

/**
 * Reopens the camera after a camera error and shows a suggestion message.
 */
public final class CameraErrorDialogListener implements DialogInterface.OnClickListener {

	public final TakePicCallback owner;
	public final CameraException cameraResult;

	public CameraErrorDialogListener(TakePicCallback owner, CameraException cameraResult) {
		this.owner = owner;
		this.cameraResult = cameraResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing in this handler makes either button clickable again.
		owner.activity.binding.captureButton.setClickable(false);
		owner.activity.binding.switchButton.setClickable(false);
		TakePicActivity2 activity = owner.activity;
		// The recording flag acts as a guard: a second click while it is set skips the reopen and
		// only shows the snackbar.
		if (!activity.recording) {
			activity.recording = true;
			boolean pulling;
			int code = cameraResult.getReason();
			// Reason codes 1, 2 and 3 take the executor path; every other reason opens the camera
			// directly on the calling thread.
			if (code == 1 || code == 2 || code == 3) {
				pulling = true;
			} else {
				pulling = false;
			}
			if (!pulling) {
				try {
					activity.binding.cameraView.open();
				} catch (IllegalStateException exception) {
					// If open throws IllegalStateException, the exception is reported and the
					// activity finishes with RESULT_CANCELED instead of staying on a closed
					// camera.
					FirebaseCrashlytics.getInstance().recordException(exception);
					owner.activity.setResult(Activity.RESULT_CANCELED);
					owner.activity.finish();
				}
			} else {
				Runnable openRunnable = new com.appodeal.ads.utils.a_2(
						owner, 7);
				try {
					// If the executor rejects the task, nothing is retried and the recording flag
					// stays set.
					activity.executor.execute(openRunnable);
				} catch (RejectedExecutionException ignored) {
				}
			}
		}
		TakePicActivity2 dialogActivity = owner.activity;
		final String text = dialogActivity.appContext.getString(R.string.cameraErrorSuggestion);
		Context context = dialogActivity.appContext;
		Snackbar alertBuilder = Snackbar.with(context);
		alertBuilder.text(text);
		alertBuilder.textColor(Color.WHITE);
		alertBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
		alertBuilder.color(Color.RED);
		alertBuilder.show(dialogActivity);
	}
}
