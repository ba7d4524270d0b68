/*
 * Handles two sign-up screen taps: action 0 switches the password field between shown and masked,
 * and any other action puts a preset trait text into its view.
 */
package app.callbacks;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class PasswordVisibilityListener implements View.OnClickListener {

  public final int action;
  public final WelcomeSignUpActivity activity;

  public PasswordVisibilityListener(WelcomeSignUpActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0: {
        // allowSubmit serves as the visibility flag here: true means the password is masked, so
        // the tap reveals it and clears the flag, while false does the reverse.
        if (activity.allowSubmit) {
          activity.allowSubmit = false;
          // The toggle icon changes together with the transformation, so the icon always matches
          // the field's state.
          activity.binding.passwordToggle.setImageDrawable(activity.defaultBackground);
          activity.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          activity.allowSubmit = true;
          activity.binding.passwordToggle.setImageDrawable(activity.selectedBackground);
          activity.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      }
      default: {
        activity.binding.traitText.setText(activity.getString(R.string.autentico));
        break;
      }
    }
  }
}
