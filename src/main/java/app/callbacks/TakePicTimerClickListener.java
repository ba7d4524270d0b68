/*
 * Handles two buttons of TakePicActivity2 by mode. Mode 0 hides the sticker overlay and the hint,
 * starts a 150 ms scaleX shrink of the mode button with a ShutterAnimationListener attached, and
 * leaves draw mode. Any other mode selects the two-second timer.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class TakePicTimerClickListener implements View.OnClickListener {
    public final int mode;
    public final TakePicActivity2 activity;

    public TakePicTimerClickListener(TakePicActivity2 a, int mode) {
        this.mode = mode;
        activity = a;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                if (activity.stickerOverlay != null) {
                    activity.stickerOverlay.root.setVisibility(View.GONE);
                }
                activity.binding.hintView.setVisibility(View.GONE);
                ObjectAnimator flipDown = ObjectAnimator.ofFloat(activity.binding.modeButton, "scaleX", 0f).setDuration(150);
                flipDown.addListener(new ShutterAnimationListener(activity));
                flipDown.start();
                // exitDrawMode runs as soon as start returns, before the 150 ms animation has
                // finished.
                activity.exitDrawMode();
                break;
            }
            default: {
                // Only the two-second button gets black text on the white background; filterMode
                // ends as 3, or as 7 when flashMode is 0.
                activity.filterMode = 3;
                activity.cropLayout.countDownFiveSec.setTextColor(Color.WHITE);
                activity.cropLayout.countDownInfinite.setTextColor(Color.WHITE);
                activity.cropLayout.countDownTenSec.setTextColor(Color.WHITE);
                activity.cropLayout.countDownTwoSec.setTextColor(Color.BLACK);
                activity.cropLayout.countDownFiveSec.setBackgroundResource(R.drawable.btn_timer_black);
                activity.cropLayout.countDownInfinite.setBackgroundResource(R.drawable.btn_timer_black);
                activity.cropLayout.countDownTenSec.setBackgroundResource(R.drawable.btn_timer_black);
                activity.cropLayout.countDownTwoSec.setBackgroundResource(R.drawable.btn_timer_white);
                if (activity.flashMode == 0) {
                    activity.filterMode = 7;
                }
                break;
            }
        }
    }
}
