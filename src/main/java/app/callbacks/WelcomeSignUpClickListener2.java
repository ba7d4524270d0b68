/*
 * Handles two sign-up screen clicks. Mode 0 replaces the subtitle with a fixed string resource;
 * mode 1 and any other value open the terms-of-service screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.legal.TermsOfServiceActivity;

public final class WelcomeSignUpClickListener2 implements View.OnClickListener {
    public final int mode;
    public final WelcomeSignUpActivity activity;

    public WelcomeSignUpClickListener2(WelcomeSignUpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.binding.subtitleText.setText(activity.getString(R.string.perseverante));
                break;
            case 1:
            default:
                Intent legalActivity = new Intent(activity.context, TermsOfServiceActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity; without it such a context throws.
                legalActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The screen is started through the activity's stored context, not through the
                // clicked view.
                activity.context.startActivity(legalActivity);
        }
    }
}
