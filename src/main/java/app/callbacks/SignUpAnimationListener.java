/*
 * When the step animation ends, swaps the sign-up form from the previous step to the alias step
 * and makes the next button clickable again.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class SignUpAnimationListener extends AnimatorListenerAdapter
{
    public final WelcomeSignUpActivity activity;

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        activity.binding.previousStepLayout.setVisibility(View.GONE);
        activity.binding.stepTitle.setText(R.string.alias);
        activity.binding.aliasLayout.setVisibility(View.VISIBLE);
        // Enabling the button only after the layout swap means a tap always lands on the alias
        // step.
        activity.binding.nextBtn.setClickable(true);
    }

    public SignUpAnimationListener(WelcomeSignUpActivity activity1)
    {
        activity = activity1;
    }
}
