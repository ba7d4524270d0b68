/*
 * Treats Enter or a send, done or unspecified IME action in a text field as a press of the send
 * button, hiding the keyboard first.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public MainEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The event is null for soft-keyboard actions, so the Enter check covers key events and
        // the actionId checks cover IME actions, including IME_ACTION_UNSPECIFIED.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE || actionId == android.view.inputmethod.EditorInfo.IME_ACTION_UNSPECIFIED) {
            activity.hideKeyboard(activity);
            activity.binding.sendButton.performClick();
        }
        // Returning false leaves the action unconsumed, so the field's default handling still
        // runs.
        return false;
    }
}
