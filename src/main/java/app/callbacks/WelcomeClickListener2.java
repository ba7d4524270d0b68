/*
 * Handles clicks on the sign-up screen, selected by `mode`. Mode 0 fills the personality field.
 * Any other mode records the male gender choice and moves the flow to step 4. It then fades out
 * the gender layout and leaves the rest of the step change to SignUpAnimationListener2.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeClickListener2 implements View.OnClickListener {
    public final int mode;
    public final WelcomeSignUpActivity activity;

    public WelcomeClickListener2(WelcomeSignUpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                activity.binding.personalityInput.setText(activity.getString(R.string.alegre));
                break;
            }
            default: {
                // The option is made unclickable first, so a second tap during the fade cannot run
                // the step change again.
                activity.binding.maleOption.setClickable(false);
                activity.currentStep = 4;
                activity.pendingValue = "M";
                activity.hideKeyboard(activity);
                // This fades the gender layout's alpha from its current value to 0 over 200 ms.
                // The listener reacts to the animation's events.
                ObjectAnimator a2 = ObjectAnimator.ofFloat(activity.binding.genderLayout, "alpha", new float[]{0.0f}).setDuration(200);
                a2.addListener(new SignUpAnimationListener2(activity));
                a2.start();
                // Emoji preloading starts at once and runs alongside the fade rather than waiting
                // for it to finish.
                activity.preloadEmoji();
                break;
            }
        }
    }
}
