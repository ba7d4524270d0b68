/*
 * When the animation it is attached to ends, calls WelcomeSignUpActivity.showAgeViews on the
 * stored activity; a cancelled animation also reaches onAnimationEnd, so the views appear then
 * too.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeAnimationListener extends AnimatorListenerAdapter {

    public final WelcomeSignUpActivity activity;

    public WelcomeAnimationListener(WelcomeSignUpActivity activity) { this.activity = activity; }

    @Override
    public final void onAnimationEnd(Animator animation) {
        WelcomeSignUpActivity.showAgeViews(activity);
    }
}
