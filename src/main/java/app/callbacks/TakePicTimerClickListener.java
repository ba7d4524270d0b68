package app.callbacks;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

/**
 * Mode 0 collapses modeButton over 150 ms; any other mode selects the fourth timer button.
 */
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
                final TakePicActivity2 a = this.activity;
                if (a.stickerOverlay != null) {
                    a.stickerOverlay.root.setVisibility(View.GONE);
                }
                a.binding.hintView.setVisibility(View.GONE);
                // Scaling X to 0 collapses the button; ShutterAnimationListener receives the end
                // of that animation.
                ObjectAnimator flipDown = ObjectAnimator.ofFloat(a.binding.modeButton, "scaleX", 0f).setDuration(150);
                flipDown.addListener(new ShutterAnimationListener(a));
                flipDown.start();
                // Runs right away, not after the animation.
                a.exitDrawMode();
                break;
            }
            default: {
                TakePicActivity2 a = this.activity;
                // Fourth timer: only this button gets black text on the white background, the
                // others are reset. filterMode is 3, or 7 when flashMode is 0.
                a.filterMode = 3;
                a.cropLayout.countDownFiveSec.setTextColor(Color.WHITE);
                a.cropLayout.countDownInfinite.setTextColor(Color.WHITE);
                a.cropLayout.countDownTenSec.setTextColor(Color.WHITE);
                a.cropLayout.countDownTwoSec.setTextColor(Color.BLACK);
                a.cropLayout.countDownFiveSec.setBackgroundResource(R.drawable.btn_timer_black);
                a.cropLayout.countDownInfinite.setBackgroundResource(R.drawable.btn_timer_black);
                a.cropLayout.countDownTenSec.setBackgroundResource(R.drawable.btn_timer_black);
                a.cropLayout.countDownTwoSec.setBackgroundResource(R.drawable.btn_timer_white);
                if (a.flashMode == 0) {
                    a.filterMode = 7;
                }
                break;
            }
        }
    }
}
