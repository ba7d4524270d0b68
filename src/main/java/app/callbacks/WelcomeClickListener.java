/*
 * Handles sign-up screen clicks by type. Type 0 fills the trait text with a preset string. Any
 * other type sets pendingValue to "H" from the male option and moves to step 4 behind a fade-out.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeClickListener implements View.OnClickListener {

    public final int type;
    public final WelcomeSignUpActivity activity;

    public WelcomeClickListener(WelcomeSignUpActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (this.type) {

            case 0:


                activity.binding.traitText.setText(activity.getString(R.string.comprometido));

                break;

            default:


                // The option is made unclickable first so that repeated taps cannot start the fade
                // again.
                activity.binding.maleOption.setClickable(false);
                activity.currentStep = 4;

                activity.pendingValue = "H";

                activity.hideKeyboard(activity);

                // Fades the gender layout to transparent over 200 ms; SignUpAnimatorListener
                // receives the animation's events.
                final ObjectAnimator fadeOutEditText = ObjectAnimator.ofFloat(activity.binding.genderLayout, "alpha", 0f);
                fadeOutEditText.setDuration(200L);

                fadeOutEditText.addListener(new SignUpAnimatorListener(activity));

                fadeOutEditText.start();

                // Emoji loading starts while the fade is still running.
                activity.preloadEmoji();

                break;

        }

    }

}
