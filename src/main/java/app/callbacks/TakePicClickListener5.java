package app.callbacks;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

/**
 * Mode 0 switches between front and back camera; any other mode selects the third timer button.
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
                if (a.binding.cameraView.getFacing().equals(t9.e_2.BACK)) {
                    a.binding.cameraView.close();
                    a.binding.cameraView.setFacing(t9.e_2.FRONT);
                    try {
                        a.binding.cameraView.open();
                    } catch (IllegalStateException e) {
                        h6.e_2.a().b(e);
                        a.setResult(TakePicActivity2.RESULT_CANCELED);
                        a.finish();
                    }
                } else {
                    a.binding.cameraView.close();
                    a.binding.cameraView.setFacing(t9.e_2.BACK);
                    // Only the back camera gets a preview-size selector here; the front camera
                    // keeps the one set before.
                    na.c_2[] sizes = {na.m_2.g(720), na.m_2.f(1280)};
                    na.c_2[] previewSizes = {new na.m_2.a_2(sizes), new na.i_2()};
                    na.m_2.d_2 selector = new na.m_2.d_2(previewSizes);
                    a.binding.cameraView.setPreviewStreamSize(selector);
                    try {
                        a.binding.cameraView.open();
                    } catch (IllegalStateException e) {
                        h6.e_2.a().b(e);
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
                // Third timer: only this button gets black text on the white background, the
                // others are reset. filterMode is 2, or 6 when flashMode is 0.
                a.filterMode = 2;
                a.timerBinding.firstTimerButton.setTextColor(Color.WHITE);
                a.timerBinding.secondTimerButton.setTextColor(Color.WHITE);
                a.timerBinding.thirdTimerButton.setTextColor(Color.BLACK);
                a.timerBinding.fourthTimerButton.setTextColor(Color.WHITE);
                a.timerBinding.firstTimerButton.setBackgroundResource(R.drawable.btn_timer_black);
                a.timerBinding.secondTimerButton.setBackgroundResource(R.drawable.btn_timer_black);
                a.timerBinding.thirdTimerButton.setBackgroundResource(R.drawable.btn_timer_white);
                a.timerBinding.fourthTimerButton.setBackgroundResource(R.drawable.btn_timer_black);
                if (a.flashMode == 0) {
                    a.filterMode = 6;
                }
                break;
            }
        }
    }
}
