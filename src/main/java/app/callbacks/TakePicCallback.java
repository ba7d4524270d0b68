/*
 * Reacts to CameraView events for TakePicActivity2. A finished video switches the screen from
 * preview to the result layout, sets the static phase to 6 and hands the result to a background
 * TaskRunner. A finished photo is decoded to a bitmap, with no size cap during a countdown and
 * capped at 720 by 1280 otherwise. Autofocus shows a pulsing ring at the focus point, and the
 * shutter plays a short overlay flash unless a countdown is active. Camera errors either finish
 * the activity with an error result or show a dialog. Several handlers read countdownActive, which
 * onVideoTaken clears.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;

import app.async.TaskRunner;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.util.SessionStore;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import java.util.concurrent.RejectedExecutionException;

public final class TakePicCallback extends CameraListener {

    public final TakePicActivity2 activity;

    public TakePicCallback(TakePicActivity2 activity) { this.activity = activity; }

    @Override
    public final void onVideoTaken(final VideoResult result) {
        // Camera gestures are turned off before the layout switches to the result view.
        activity.disableCameraGestures();
        TakePicActivity2.phase = 6;
        activity.binding.captureButton.setBackgroundResource(R.drawable.btn_capture);
        activity.binding.captureButton.setVisibility(View.GONE);
        activity.binding.galleryButton.setVisibility(View.GONE);
        activity.binding.previewLayout.setVisibility(View.GONE);
        activity.binding.resultLayout.setVisibility(View.VISIBLE);
        // Once this is cleared, the picture, shutter and error handlers take their non-countdown
        // branches until the flag is set again.
        activity.countdownActive = false;
        final TaskRunner task = new TaskRunner(4, this, result);
        try {
            // A rejected task is dropped silently, so the video result is not processed and the
            // result layout stays as set above.
            activity.executor.execute(task);
        }
        catch (RejectedExecutionException ex) {} // The executor may already be shut down
    }

    @Override
    public final void onAutoFocusStart(PointF point) {
        // Moves the ring back by half of 60 dp so it is centered on the point when the ring is 60
        // dp wide; e.g. if 60 dp is 180 px, a focus at (500, 800) puts the ring at (410, 710).
        int finalX = (int) (point.x - SessionStore.dpToPx(60) / 2);
        int finalY = (int) (point.y - SessionStore.dpToPx(60) / 2);
        activity.binding.focusRing.setTranslationX(finalX);
        activity.binding.focusRing.setTranslationY(finalY);
        activity.binding.focusRing.setVisibility(View.VISIBLE);
        // The ring shrinks to scale 0.8 over 600 ms, then the listener grows it back to 1.0 over
        // 300 ms, so the pulse ends at normal size.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.focusRing, "scaleX", 0.8f).setDuration(600);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.focusRing, "scaleY", 0.8f).setDuration(600);
        final AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // New animators are built each time the first set ends, so each focus event gets
                // its own scale-back.
                final ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.focusRing, "scaleX", 1.0f).setDuration(300);
                final ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.focusRing, "scaleY", 1.0f).setDuration(300);
                final AnimatorSet s2 = new AnimatorSet();
                s2.play(scaleX).with(scaleY);
                s2.start();
            }
        });
        set.play(scaleX).with(scaleY);
        set.start();
    }

    @Override
    public final void onAutoFocusEnd(boolean successful, PointF point) {
        // The ring is hidden whether focus succeeded or not; a scale animation still running
        // carries on over the hidden view.
        activity.binding.focusRing.setVisibility(View.GONE);
    }

    @Override
    public final void onCameraError(CameraException error) {
        // During a countdown the activity returns RESULT_CANCELED with an "error" extra and
        // finishes; isFinishing is then true, so the dialog below is not shown.
        if(activity.countdownActive) {
            final Intent data = new Intent();
            data.putExtra("error", true);
            activity.setResult(Activity.RESULT_CANCELED, data);
            activity.finish();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setTitle(activity.getString(R.string.cameraError));
        // The camera error's reason code is put into the cameraErrorNumber format string.
        final String message = String.format(activity.getString(R.string.cameraErrorNumber), error.getReason());
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.ok), new CameraErrorDialogListener(this, error));
        final boolean valid = !activity.isFinishing();
        if(valid) builder.create().show();
    }

    @Override
    public final void onPictureTaken(final PictureResult camera) {
        try {
            activity.disableCameraGestures();
            // A countdown capture is decoded with no width or height cap (-1); otherwise flashMode
            // and filterMode are first reset to 0 and 4, and the bitmap is capped at 720 by 1280.
            if(activity.countdownActive) camera.toBitmap(-1, -1, new com.applovin.exoplayer2.a.q_2(2, this, camera));
            else {
                activity.flashMode = 0; activity.filterMode = 4;
                camera.toBitmap(720, 1280, new com.applovin.exoplayer2.a.o0_2(this));
            }
        }
        catch (IllegalArgumentException | NoSuchFieldError error) {
            FirebaseCrashlytics.getInstance().recordException(error);
            final Intent data = new Intent();
            data.putExtra("error", true);
            activity.setResult(Activity.RESULT_CANCELED, data);
            activity.finish();
        }
    }

    @Override
    public final void onCameraOpened(CameraOptions options) {}

    public final void onCameraPaused() {}

    public final void onCaptureStarted() {}

    @Override
    public final void onPictureShutter() {
        if(activity.countdownActive) return;
        activity.binding.flashOverlay.setVisibility(View.VISIBLE);
        activity.binding.flashOverlay.setAlpha(0f);

        // The overlay fades up to 0.8 alpha in 100 ms after a 100 ms delay, then back to 0 in 200
        // ms, about 400 ms in all, and is hidden when the sequence ends.
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(activity.binding.flashOverlay, "alpha", 0f, 0.8f);
        fadeIn.setDuration(100);
        fadeIn.setStartDelay(100);
        fadeIn.setInterpolator(new AccelerateInterpolator());

        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(activity.binding.flashOverlay, "alpha", 0.8f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setInterpolator(new DecelerateInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeIn, fadeOut);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                activity.binding.flashOverlay.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
    }

    @Override
    public final void onVideoRecordingStart() {}

    @Override
    public final void onVideoRecordingEnd() {}

    @Override
    public final void onCameraClosed() {}
}
