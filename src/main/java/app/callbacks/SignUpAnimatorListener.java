/*
 * When the animation it listens to ends, shows the age views on the sign-up screen. The Animator
 * framework also calls onAnimationEnd after a cancel, so a cancelled animation shows them as well.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class SignUpAnimatorListener extends AnimatorListenerAdapter
{
    public final WelcomeSignUpActivity activity;
    public SignUpAnimatorListener(final WelcomeSignUpActivity signUp)
    {
        super();
        activity = signUp;
    }
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        WelcomeSignUpActivity.showAgeViews(activity);
    }
}
