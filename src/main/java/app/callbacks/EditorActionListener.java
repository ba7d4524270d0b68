/*
 * Turns keyboard editor actions into a button click on one of two screens, chosen by action.
 * Action 0 clicks the picture screen's done button, and any other value clicks the sign-up
 * screen's next button. onEditorAction always returns false, so the event counts as unhandled and
 * the default IME handling still runs.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {
    public final int action;
    public final AppCompatActivity parent;

    public EditorActionListener(
            AppCompatActivity holder,
            int action) {
        this.action = action;
        this.parent = holder;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (action) {
            case 0:
                TakePicActivity2 takePicActivity = (TakePicActivity2) parent;

                // && binds tighter than ||, so an Enter key event triggers the click, and so do
                // the search, done and unspecified action ids even when event is null.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    takePicActivity.binding.doneButton.performClick();
                }
                break;
            default:
                WelcomeSignUpActivity welcomeActivity = (WelcomeSignUpActivity) parent;

                // An Enter key event clicks next and leaves the switch at once, so the action-id
                // check below cannot click a second time; search is not accepted on this screen.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    {
                        welcomeActivity.binding.nextBtn.performClick();
                        break;
                    }
                }
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    welcomeActivity.binding.nextBtn.performClick();
                }
                break;
        }

        return false;
    }
}
