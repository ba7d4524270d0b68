/*
 * Ends the sign-up welcome intro. When the intro animation finishes it hides the overlay and the
 * animation, makes both choice buttons tappable, and shows the age picker with its title, the
 * footer and the next button label.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeAnimationEndListener extends AnimatorListenerAdapter {
    public final WelcomeSignUpActivity activity;

    public WelcomeAnimationEndListener(WelcomeSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.binding.introOverlay.setVisibility(View.GONE);
        activity.binding.introAnimation.setVisibility(View.GONE);
        // The choice buttons become tappable only here, after the animation has ended.
        activity.binding.firstChoiceButton.setClickable(true);
        activity.binding.secondChoiceButton.setClickable(true);
        activity.binding.agePicker.setVisibility(View.VISIBLE);
        activity.binding.titleText.setText(R.string.choose_age);
        activity.binding.footer.setVisibility(View.VISIBLE);
        activity.binding.nextBtn.setText(R.string.next);
    }
}
