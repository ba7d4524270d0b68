/*
 * Runs when the sign-up intro animation ends. It removes the intro overlay and logo and switches
 * the screen to the age step by showing the picker, its title and the Next button. The left and
 * right choices become clickable only here, so they cannot respond while the intro is still
 * playing.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class SignUpAnimationListener3 extends AnimatorListenerAdapter {
    public final WelcomeSignUpActivity activity;

    public SignUpAnimationListener3(WelcomeSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.binding.introOverlay.setVisibility(View.GONE);
        this.activity.binding.introLogo.setVisibility(View.GONE);
        this.activity.binding.leftChoice.setClickable(true);
        this.activity.binding.rightChoice.setClickable(true);
        this.activity.binding.agePicker.setVisibility(View.VISIBLE);
        this.activity.binding.titleText.setText(R.string.choose_age);
        this.activity.binding.nextContainer.setVisibility(View.VISIBLE);
        this.activity.binding.nextBtn.setText(R.string.next);
    }
}
