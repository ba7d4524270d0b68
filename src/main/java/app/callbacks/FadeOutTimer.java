package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.dranenix.dranenix.activity.FullProfileActivity;

import app.session.UserDataStore;

/**
 * A one-shot timer that waits 800 ms after `start()`, then fades `tutorialOverlay` from opaque to
 * transparent over 1200 ms. When the fade ends, the overlay is hidden and the `tutorialProfile`
 * flag is stored as true.
 */
public final class FadeOutTimer extends CountDownTimer {
    public final FullProfileActivity activity;

    public FadeOutTimer(FullProfileActivity activity) {
        // The 1000 ms tick interval is longer than the 800 ms span, so only `onFinish` does any
        // work.
        super(800, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The "alpha" property name drives `View.setAlpha` through reflection, from 1.0 to 0.0.
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(activity.binding.tutorialOverlay, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(1200);
        // Accelerate makes the fade start slow and speed up toward the end.
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.binding.tutorialOverlay.setVisibility(View.GONE);
                // The flag is written only once the animation ends, after the overlay is gone.
                UserDataStore.getInstance(activity.context).setBool(UserDataStore.tutorialProfile, true);
            }
        });
        fadeOut.start();
    }

    @Override
    public void onTick(long l) {
    }
}
