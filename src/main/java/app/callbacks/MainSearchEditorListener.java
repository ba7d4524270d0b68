/*
 * Makes the keyboard's Enter key and the search, done or unspecified IME actions act as a tap on
 * the reply send button.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainSearchEditorListener implements TextView.OnEditorActionListener {
    //Final vars
    public final MainActivity activity;

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
            activity.replyView.sendButton.performClick();
        // Returning false leaves the event unconsumed, so the editor's own handling still runs
        // after the click.
        return false;
    }

    public MainSearchEditorListener(final MainActivity activity) {
        this.activity = activity;
    }
}
