package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/**
 * When the intro animation ends, the sign-up screen switches from the intro and options panels to
 * the mail and password form.
 */
public final class WelcomeAnimatorListener extends AnimatorListenerAdapter {

    public final WelcomeSignUpActivity activity;

    public WelcomeAnimatorListener(WelcomeSignUpActivity activity) {
        this.activity = activity;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        this.activity.binding.introPanel.setVisibility(View.GONE);
        this.activity.binding.mailLayout.setVisibility(View.VISIBLE);
        this.activity.binding.mailInput.setHint(R.string.mailHint);
        this.activity.binding.passwordLayout.setVisibility(View.VISIBLE);
        this.activity.binding.passwordInput.setHint(R.string.passwordHint);
        this.activity.binding.mailIcon.setVisibility(View.VISIBLE);
        this.activity.binding.passwordIcon.setVisibility(View.VISIBLE);
        this.activity.binding.optionsPanel.setVisibility(View.GONE);
        this.activity.binding.subtitle.setText(R.string.choose_mail);
        this.activity.binding.registerButton.setText(R.string.accept_and_register);
        this.activity.binding.backButton.setVisibility(View.VISIBLE);
        this.activity.binding.backArrow.setVisibility(View.VISIBLE);
        // The register button becomes clickable only after the form, hints and back controls are
        // in place.
        this.activity.binding.registerButton.setClickable(true);
    }
}
