package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/** Shows the brief step once the animation ends */
public final class WelcomeSignUpBriefListener extends AnimatorListenerAdapter {
    public final WelcomeSignUpActivity activity;

    public WelcomeSignUpBriefListener (WelcomeSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs only once the animation has ended. The keyboard is hidden before the title changes.
     */
    @Override public final void onAnimationEnd (Animator animation) {
        activity.binding.briefPreviousStep.setVisibility(View.GONE);
        activity.binding.briefPanel.setVisibility(View.VISIBLE);
        activity.hideKeyboard(activity);
        activity.binding.stepTitle.setText(R.string.choose_brief);
        // The next button becomes clickable here, not while the animation plays.
        activity.binding.nextBtn.setClickable(true);
    }
}
