/*
 * Handles touches on FullProfileActivity and consumes every event. On finger lift it cancels and
 * clears the story swipe timer, then calls loadStoryImage with true when the touch lies in the
 * left half of the screen.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.dranenix.dranenix.activity.FullProfileActivity;

import app.util.SessionStore;

public final class ProfileTouchListener implements View.OnTouchListener {
    public final FullProfileActivity activity;

    public ProfileTouchListener(FullProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (activity.storySwipeTimer != null) {
                activity.storySwipeTimer.cancel();
                activity.storySwipeTimer = null;
            }
            // a tap on the left half goes back, on the right half goes forward
            activity.loadStoryImage((int) e.getX() < SessionStore.screenWidth(activity.context) / 2);
        }
        return true;
    }
}
