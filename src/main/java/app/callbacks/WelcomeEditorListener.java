/*
 * Lets the sign-up field's keyboard action advance the form by clicking nextBtn.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class WelcomeEditorListener implements TextView.OnEditorActionListener {
    //Final vars
    public final WelcomeSignUpActivity activity;

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        //On enter or next, tap the button.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
            activity.binding.nextBtn.performClick();
        // Besides Enter and Next, IME_ACTION_UNSPECIFIED also triggers the click. Returning false
        // leaves the event unconsumed for the editor's default handling.
        return false;
    }

    public WelcomeEditorListener(final WelcomeSignUpActivity activity) {
        this.activity = activity;
    }
}
