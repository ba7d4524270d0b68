/*
 * Click handler for the sign-up screen: mode 0 puts the generoso string into traitText, and any
 * other mode turns the form into a login form.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeSignUpModeClickListener implements View.OnClickListener {

    public final int mode;
    public final WelcomeSignUpActivity activity;

    public WelcomeSignUpModeClickListener(WelcomeSignUpActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.binding.traitText.setText(this.activity.getString(R.string.generoso));
                return;
            default:
                // switch the form to login mode
                this.activity.currentStep = -1;
                this.activity.binding.nicknameSection.setVisibility(View.GONE);
                this.activity.binding.birthdateSection.setVisibility(View.GONE);
                // The submit button keeps its click handler; only its label changes to the login
                // string.
                this.activity.binding.submitButton.setText(R.string.login);
                // The nickname, birthdate, gender, terms and privacy sections are hidden, while
                // the email, password and forgot-password parts are shown.
                this.activity.binding.genderSection.setVisibility(View.GONE);
                this.activity.binding.emailSection.setVisibility(View.VISIBLE);
                this.activity.binding.passwordSection.setVisibility(View.VISIBLE);
                // Hints are set from resources on every tap, so repeated taps leave the form in
                // the same state.
                this.activity.binding.emailInput.setHint(R.string.mail);
                this.activity.binding.passwordInput.setHint(R.string.password);
                this.activity.binding.termsSection.setVisibility(View.GONE);
                this.activity.binding.privacySection.setVisibility(View.GONE);
                this.activity.binding.forgotPasswordLink.setVisibility(View.VISIBLE);
                return;
        }
    }
}
