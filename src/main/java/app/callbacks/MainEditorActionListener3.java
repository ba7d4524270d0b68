package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dranenix.dranenix.activity.MainActivity;

/** Sends the message from the keyboard's enter or action key */
public final class MainEditorActionListener3 implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public MainEditorActionListener3 (MainActivity activity) {
        this.activity = activity;
    }

    @Override public final boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
        // event is null for many soft-keyboard actions, hence the check. Hardware Enter arrives as
        // IME_NULL with a key event.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
        (actionId == EditorInfo.IME_ACTION_SEND) ||
        (actionId == EditorInfo.IME_ACTION_DONE) ||
        (actionId == EditorInfo.IME_NULL)) {
            activity.chatBinding.sendButton.performClick();
        }

        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }
}
