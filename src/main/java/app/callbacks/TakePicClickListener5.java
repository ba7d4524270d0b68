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
                final TakePicActivity2 a = this.activity;
                if (a.stickerOverlay != null) {
                    a.stickerOverlay.root.setVisibility(View.GONE);
                }
                a.binding.hintView.setVisibility(View.GONE);
                a.binding.switchCameraButton.setClickable(false);
                ObjectAnimator flipUp = ObjectAnimator.ofFloat(a.binding.switchCameraButton, "scaleX", 0f).setDuration(250);
                flipUp.addListener(new CameraFlipAnimationListener(a));
                flipUp.start();
                // The camera is closed before setFacing and reopened after it; a failed open ends
                // the activity with RESULT_CANCELED.
                if (a.binding.cameraView.getFacing().equals(Facing.BACK)) {
                    a.binding.cameraView.close();
                    a.binding.cameraView.setFacing(Facing.FRONT);
                    try {
                        a.binding.cameraView.open();
                    } catch (IllegalStateException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        a.setResult(TakePicActivity2.RESULT_CANCELED);
                        a.finish();
                    }
                } else {
                    a.binding.cameraView.close();
                    a.binding.cameraView.setFacing(Facing.BACK);
                    // Only the back camera gets a preview-size selector here; the front camera
                    // keeps the one set before.
                    SizeSelector selector = SizeSelectors.or(SizeSelectors.and(SizeSelectors.minWidth(720), SizeSelectors.minHeight(1280)), SizeSelectors.biggest());
                    a.binding.cameraView.setPreviewStreamSize(selector);
                    try {
                        a.binding.cameraView.open();
                    } catch (IllegalStateException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        a.setResult(TakePicActivity2.RESULT_CANCELED);
                        a.finish();
                    }
                }
                a.binding.switchCameraButton.setClickable(true);
                // Runs even when the open failed and the activity is already finishing.
                a.exitDrawMode();
                break;
            }
            default: {
                TakePicActivity2 a = this.activity;
                // Five-second timer: only this button gets black text on the white background,
                // the others are reset. filterMode is 2, or 6 when flashMode is 0.
                a.filterMode = 2;
                a.cropLayout.countDownFiveSec.setTextColor(Color.BLACK);
                a.cropLayout.countDownInfinite.setTextColor(Color.WHITE);
                a.cropLayout.countDownTenSec.setTextColor(Color.WHITE);
                a.cropLayout.countDownTwoSec.setTextColor(Color.WHITE);
                a.cropLayout.countDownFiveSec.setBackgroundResource(R.drawable.btn_timer_white);
                a.cropLayout.countDownInfinite.setBackgroundResource(R.drawable.btn_timer_black);
                a.cropLayout.countDownTenSec.setBackgroundResource(R.drawable.btn_timer_black);
                a.cropLayout.countDownTwoSec.setBackgroundResource(R.drawable.btn_timer_black);
                if (a.flashMode == 0) {
                    a.filterMode = 6;
                }
                break;
            }
        }
    }
}
