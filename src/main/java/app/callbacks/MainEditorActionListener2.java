package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * Lets the keyboard's action key of the GIF search box run the GIF search.
 */
public final class MainEditorActionListener2 implements TextView.OnEditorActionListener {

    public final MainActivity activity;

    public MainEditorActionListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        activity.getClass();
        // Enter key, or IME action search / done / unspecified
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // The search goes through the search button's click, so short input is refused there.
            // Returning false lets the IME run its default action as well.
            this.activity.binding.shareButton.performClick();
            return false;
        }
        return false;
    }
}
