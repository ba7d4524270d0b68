/*
 * When the shutter animation ends, the shutter button springs back to full width over 150 ms and
 * DelayedRunnable kind 7 is queued on the activity's executor.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.dranenix.dranenix.activity.TakePicActivity2;

import java.util.concurrent.RejectedExecutionException;

import app.jobs.DelayedRunnable;

public final class ShutterAnimationListener extends AnimatorListenerAdapter {
    public static final int DEFAULT_VALUE = 0;
    public final TakePicActivity2 activity;

    public ShutterAnimationListener(TakePicActivity2 takePicActivity2) {
        this.activity = takePicActivity2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ObjectAnimator.ofFloat(this.activity.binding.shutterButton, "scaleX", new float[]{1.0f}).setDuration(150).start();
        DelayedRunnable delayedRunnable = new DelayedRunnable(this, 7);
        try {
            // After the executor has been shut down, as TakePicCleanupTask kind 0 does, the task
            // is rejected and dropped, and nothing else happens.
            this.activity.executor.execute(delayedRunnable);
        } catch (RejectedExecutionException ignored) {
        }
    }
}
