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
        WelcomeSignUpActivity a = activity;
        // In this toggle allowSubmit tracks masking, where true means the password is hidden. Each
        // tap flips the flag, the icon and the transformation method together.
        if (a.allowSubmit) {
          a.allowSubmit = false;
          a.binding.passwordToggle.setImageDrawable(a.defaultBackground);
          a.binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          a.allowSubmit = true;
          a.binding.passwordToggle.setImageDrawable(a.selectedBackground);
          a.binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      }
      default: {
        WelcomeSignUpActivity a = activity;
        a.binding.traitText.setText(a.getString(R.string.autentico));
        break;
      }
    }
  }
}
