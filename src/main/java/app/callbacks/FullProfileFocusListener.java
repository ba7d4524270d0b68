/*
 * Stops the full profile screen's story swipe timer as soon as the watched view gains focus;
 * losing focus leaves the timer as it is.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.FullProfileActivity;

public final class FullProfileFocusListener implements View.OnFocusChangeListener {

    public final FullProfileActivity activity;

    public FullProfileFocusListener(FullProfileActivity fullProfileActivity) {
        activity = fullProfileActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {


        // stop the running timer while the view has focus
        if (hasFocus) {

            if (activity.storySwipeTimer != null) {
                // Nulling the field after cancel lets later code see that no timer runs, and keeps
                // a second focus event from cancelling it again.
                activity.storySwipeTimer.cancel();
                activity.storySwipeTimer = null;
            }

        }

    }

}
