package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/** Shows the gender preference step once the animation ends */
public final class WelcomeSignUpFadeListener extends AnimatorListenerAdapter {
    public final WelcomeSignUpActivity activity;

    public WelcomeSignUpFadeListener (WelcomeSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs only once the animation has ended. The next button and the three options become
     * clickable here, not while the animation plays.
     */
    @Override public final void onAnimationEnd (Animator animation) {
        activity.binding.genderPrefPreviousStep.setVisibility(View.GONE);
        activity.binding.nextBtn.setClickable(true);
        activity.binding.genderPrefPreviousFooter.setVisibility(View.GONE);
        activity.hideKeyboard(activity);
        // The keyboard is hidden before the gender panel is shown.
        activity.binding.genderPrefPanel.setVisibility(View.VISIBLE);
        activity.binding.stepTitle.setText(R.string.choose_gender_pref);
        activity.binding.genderPrefOption1.setClickable(true);
        activity.binding.genderPrefOption2.setClickable(true);
        activity.binding.genderPrefOption3.setClickable(true);
    }
}
