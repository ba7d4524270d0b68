/*
 * When the animation it listens to ends, animates the activity's scaledView horizontal scale from
 * its current value to 1 over 250 ms; vertical scale isn't touched here.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.dranenix.dranenix.activity.TakePicActivity2;

public final class ScaleUpAnimatorListener extends AnimatorListenerAdapter {
    public final TakePicActivity2 activity;

    public ScaleUpAnimatorListener(TakePicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ObjectAnimator.ofFloat(this.activity.binding.scaledView, "scaleX", 1.0F)
                .setDuration(250L).start();
    }

}
