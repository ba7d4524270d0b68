/*
 * Handles two buttons of TakePicActivity2's camera screen in one listener class. The camera switch
 * hides the sticker overlay and the hint and starts a 250 ms scaleX shrink of the switch button
 * with a CameraFlipAnimationListener attached. It then closes the camera, flips its facing,
 * reopens it and leaves draw mode. The timer button restyles the four countdown buttons and sets
 * filterMode from both the timer choice and flashMode.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

/**
 * Mode 0 switches between front and back camera; any other mode selects the five-second timer.
 */
public final class TakePicClickListener5 implements View.OnClickListener {
    public final int mode;
    public final TakePicActivity2 activity;

    public TakePicClickListener5(TakePicActivity2 a, int mode) {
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
                // The switch button stays unclickable while the camera is closed and reopened, and
                // is made clickable again at the end of this case.
                activity.binding.switchCameraButton.setClickable(false);
                ObjectAnimator flipUp = ObjectAnimator.ofFloat(activity.binding.switchCameraButton, "scaleX", 0f).setDuration(250);
                flipUp.addListener(new CameraFlipAnimationListener(activity));
                flipUp.start();
                if (activity.binding.cameraView.getFacing().equals(Facing.BACK)) {
                    activity.binding.cameraView.close();
                    activity.binding.cameraView.setFacing(Facing.FRONT);
                    // If open throws IllegalStateException, the error is reported and the activity
                    // finishes with RESULT_CANCELED; the catch does not return, so clickability
                    // and draw mode are still reset below.
                    try {
                        activity.binding.cameraView.open();
                    } catch (IllegalStateException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        activity.setResult(TakePicActivity2.RESULT_CANCELED);
                        activity.finish();
                    }
                } else {
                    activity.binding.cameraView.close();
                    activity.binding.cameraView.setFacing(Facing.BACK);
                    // Only the back camera gets a preview size rule: a size at least 720 wide and
                    // 1280 tall, or the biggest available size when none qualifies. The front
                    // camera keeps whatever preview size was set before.
                    SizeSelector selector = SizeSelectors.or(SizeSelectors.and(SizeSelectors.minWidth(720), SizeSelectors.minHeight(1280)), SizeSelectors.biggest());
                    activity.binding.cameraView.setPreviewStreamSize(selector);
                    try {
                        activity.binding.cameraView.open();
                    } catch (IllegalStateException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        activity.setResult(TakePicActivity2.RESULT_CANCELED);
                        activity.finish();
                    }
                }
                activity.binding.switchCameraButton.setClickable(true);
                // exitDrawMode runs for both facings, only after the camera has been reopened or
                // the failure handled.
                activity.exitDrawMode();
                break;
            }
            default: {
                // Five-second timer: only this button gets black text on the white background,
                // the others are reset. filterMode is 2, or 6 when flashMode is 0.
                activity.filterMode = 2;
                // All four buttons are restyled on each click, so the highlight is correct
                // whichever timer was chosen before.
                activity.cropLayout.countDownFiveSec.setTextColor(Color.BLACK);
                activity.cropLayout.countDownInfinite.setTextColor(Color.WHITE);
                activity.cropLayout.countDownTenSec.setTextColor(Color.WHITE);
                activity.cropLayout.countDownTwoSec.setTextColor(Color.WHITE);
                activity.cropLayout.countDownFiveSec.setBackgroundResource(R.drawable.btn_timer_white);
                activity.cropLayout.countDownInfinite.setBackgroundResource(R.drawable.btn_timer_black);
                activity.cropLayout.countDownTenSec.setBackgroundResource(R.drawable.btn_timer_black);
                activity.cropLayout.countDownTwoSec.setBackgroundResource(R.drawable.btn_timer_black);
                if (activity.flashMode == 0) {
                    activity.filterMode = 6;
                }
                break;
            }
        }
    }
}
