package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.dranenix.dranenix.activity.FullProfileActivity;

import utils.ScreenUtils;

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
            if (_this.slideTimer != null) {
                _this.slideTimer.cancel();
                _this.slideTimer = null;
            }
            // a tap on the left half goes back, on the right half goes forward
            _this.changePicture((int) e.getX() < ScreenUtils.getScreenWidth(_this.context) / 2);
        }
        return true;
    }
}
