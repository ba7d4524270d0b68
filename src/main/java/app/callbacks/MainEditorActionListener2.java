package app.callbacks;

import android.view.KeyEvent;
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
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        activity.getClass();
        // Enter key, or IME action search / done / unspecified
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || i == 3 || i == 6 || i == 0) {
            // The search goes through the search button's click, so short input is refused there.
            // Returning false lets the IME run its default action as well.
            this.activity.binding.shareButton.performClick();
            return false;
        }
        return false;
    }
}
