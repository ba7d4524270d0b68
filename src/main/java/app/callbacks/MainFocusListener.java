/*
 * Stops the main activity's progress countdown when the watched view gains focus and clears the
 * reference, so later checks find no timer; losing focus does nothing.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainFocusListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public MainFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override  // android.view.View$OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.progressTimer != null) {
                activity.progressTimer.cancel();
                activity.progressTimer = null;
            }
            return;
        }
    }
}
