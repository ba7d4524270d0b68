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
        final FullProfileActivity _this = activity;
        // Consuming ACTION_DOWN is needed to receive the matching ACTION_UP.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // A tap cancels slideTimer and nulls it; nothing here restarts it.
            if (_this.storySwipeTimer != null) {
                _this.storySwipeTimer.cancel();
                _this.storySwipeTimer = null;
            }
            // a tap on the left half goes back, on the right half goes forward
            _this.loadStoryImage((int) e.getX() < SessionStore.screenWidth(_this.context) / 2);
        }
        return true;
    }
}
