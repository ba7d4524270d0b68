/*
 * Treats an Enter key event, the Done action or IME_NULL from the sign-up text field as a tap on
 * the sign-up button. It always returns false, so the default editor action still runs after the
 * click.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeEditorActionListener implements TextView.OnEditorActionListener {
	public final WelcomeSignUpActivity activity;

	public WelcomeEditorActionListener(WelcomeSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent key) {
		if ((key != null && key.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL)) {
			activity.binding.signUpButton.performClick();
		}
		return false;
	}
}
