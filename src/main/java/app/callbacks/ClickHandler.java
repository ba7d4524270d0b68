/*
 * Handles clicks for three different screens and picks the behaviour by the action code given at
 * construction. Each branch casts host to the activity type it expects, so pairing a code with the
 * wrong activity throws ClassCastException on click. Code 0 returns a "react" result of 5 from the
 * full profile screen and finishes it. Code 1 opens the privacy policy from settings. Any other
 * code advances the sign-up screen.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.legal.PrivacyPolicyActivity;

public final class ClickHandler implements View.OnClickListener
{
    public final int action;
    public final androidx.appcompat.app.AppCompatActivity host;
    public ClickHandler(final androidx.appcompat.app.AppCompatActivity h, final int act)
    {
        action = act;
        host = h;
    }
    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
            case 0:
                FullProfileActivity profile = (FullProfileActivity)host;
                profile.resultIntent.putExtra("react", 5);
                profile.setResult(Activity.RESULT_OK, profile.resultIntent);
                profile.finish();
                break;
            case 1:
                SettingsActivity settings = (SettingsActivity)host;
                settings.startActivity(new Intent(settings.context, PrivacyPolicyActivity.class));
                break;
            // Every code other than 0 and 1 ends here. Both option buttons are made unclickable
            // first, so a second tap cannot start the fade again. The options fade to alpha 0 over
            // 200 ms, and SignUpAnimationListener3 takes over when it ends. preloadEmoji runs
            // right away, not after the animation.
            default:
                WelcomeSignUpActivity signUp = (WelcomeSignUpActivity)host;
                signUp.binding.firstOption.setClickable(false);
                signUp.binding.secondOption.setClickable(false);
                signUp.currentStep = 1;
                signUp.cachedValue = "H";
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(signUp.binding.optionsLayout, "alpha", 0.0f).setDuration(200);
                fadeAnimator.addListener(new SignUpAnimationListener3(signUp));
                fadeAnimator.start();
                signUp.preloadEmoji();
                break;
        }
    }
}
