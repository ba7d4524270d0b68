/*
 * Click handler for the sign-up screen. Button 0 moves to step 4 by locking nextBtn, hiding the
 * keyboard and fading the content out; any other id replaces messageText with the comprensivo
 * string.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeSignUpClickListener implements View.OnClickListener {
    //Final vars
    public final WelcomeSignUpActivity activity;
    public final int btnId;

    @Override
    public void onClick(final View v) {
        switch (btnId) {
            case 0:
                // Disabling clicks first keeps a second tap from starting another fade while this
                // one runs.
                activity.binding.nextBtn.setClickable(false);

                activity.currentStep = 4;
                activity.pendingValue = "A";
                activity.hideKeyboard(activity);
                // Fades contentLayout to fully transparent over 200 ms; WelcomeAnimationListener
                // is attached before start so it receives the animation's events.
                final ObjectAnimator fadeAnimation = ObjectAnimator.ofFloat(activity.binding.contentLayout, "alpha", 0f)
                        .setDuration(200);
                final WelcomeAnimationListener listener = new WelcomeAnimationListener(activity);
                //Add to listener
                fadeAnimation.addListener(listener);
                //Start animating
                fadeAnimation.start();
                activity.preloadEmoji();
                break;
            default:
                activity.binding.messageText.setText(activity.getString(R.string.comprensivo));
                break;
        }
    }

    public WelcomeSignUpClickListener(final WelcomeSignUpActivity activity, final int id) {
        btnId = id;
        this.activity = activity;
    }
}
