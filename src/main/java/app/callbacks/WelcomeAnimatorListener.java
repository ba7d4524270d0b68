/*
 * When the sign-up transition animation ends, swaps the bio step for the account step. The bio
 * container is hidden, while the mail and password fields with their hints and suggestions and
 * both terms lines appear. The instructions and the next button get their registration texts, and
 * the register button is set clickable once the animation has finished.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeAnimatorListener extends AnimatorListenerAdapter {

    public final WelcomeSignUpActivity activity;

    public WelcomeAnimatorListener(WelcomeSignUpActivity activity) {
        this.activity = activity;
    }

    @Override  // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animation) {
        this.activity.binding.bioContainer.setVisibility(View.GONE);
        this.activity.binding.mailContainer.setVisibility(View.VISIBLE);
        this.activity.binding.mailET.setHint(R.string.mailHint);
        this.activity.binding.passwordContainer.setVisibility(View.VISIBLE);
        this.activity.binding.passwordET.setHint(R.string.passwordHint);
        this.activity.binding.mailSuggestion.setVisibility(View.VISIBLE);
        this.activity.binding.passwordSuggestion.setVisibility(View.VISIBLE);
        this.activity.binding.registerInstructions.setText(R.string.choose_mail);
        this.activity.binding.nextBtn.setText(R.string.accept_and_register);
        this.activity.binding.acceptTerms1.setVisibility(View.VISIBLE);
        this.activity.binding.acceptTerms2.setVisibility(View.VISIBLE);
        this.activity.binding.registerButton.setClickable(true);
    }
}
