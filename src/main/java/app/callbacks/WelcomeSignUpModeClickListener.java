package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/**
 * Mode 0 shows a trait label. Any other mode turns the sign-up form into a login form.
 */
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
                this.activity.binding.bioET.setText(this.activity.getString(R.string.generoso));
                return;
            default:
                // switch the form to login mode
                this.activity.currentStep = -1;
                // Nickname, birthdate, gender, terms and privacy sections are hidden. Email,
                // password and the forgot-password link stay visible, and the submit button reads
                // login.
                this.activity.binding.aliasContainer.setVisibility(8);
                this.activity.binding.agePicker.setVisibility(8);
                this.activity.binding.nextBtn.setText(R.string.login);
                this.activity.binding.genderContainer.setVisibility(8);
                this.activity.binding.mailContainer.setVisibility(0);
                this.activity.binding.passwordContainer.setVisibility(0);
                this.activity.binding.mailET.setHint(R.string.mail);
                this.activity.binding.passwordET.setHint(R.string.password);
                this.activity.binding.acceptTerms1.setVisibility(8);
                this.activity.binding.acceptTerms2.setVisibility(8);
                this.activity.binding.forgotPassword.setVisibility(0);
                return;
        }
    }
}
