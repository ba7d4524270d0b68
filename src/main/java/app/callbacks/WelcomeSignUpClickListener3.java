/*
 * Click handler for the sign-up screen: mode 0 puts the responsable string into traitText, and any
 * other mode opens PrivacyPolicyActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.legal.PrivacyPolicyActivity;

public final class WelcomeSignUpClickListener3 implements View.OnClickListener {

    public final int mode;
    public final WelcomeSignUpActivity activity;

    public WelcomeSignUpClickListener3(WelcomeSignUpActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.binding.traitText.setText(this.activity.getString(R.string.responsable));
                return;
            default:
                WelcomeSignUpActivity welcomeSignUpActivity = this.activity;
                int i = WelcomeSignUpActivity.initialStep;
                // getClass() makes a null activity fail here with a NullPointerException before
                // the intent is built.
                welcomeSignUpActivity.getClass();
                Intent intent = new Intent(welcomeSignUpActivity.context, PrivacyPolicyActivity.class);
                // FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a
                // Context that is not an Activity; without the flag that call throws.
                welcomeSignUpActivity.context.startActivity(intent);
                return;
        }
    }
}
