package com.dranenix.dranenix.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dranenix.dranenix.R;

/**
 * End of the handwriting button's collapse on the camera screen. The button and the upper panel
 * come back, then draw mode is toggled: leaving it restores the camera gestures; entering it shows
 * the colour bar, sends the preview's touches to the drawing layer and turns camera gestures off.
 */
public final class TakePicAnimationEndListener extends AnimatorListenerAdapter {
    public final TakePicActivity2 activity;

    public TakePicAnimationEndListener(TakePicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TakePicActivity2 a = activity;
        ObjectAnimator.ofFloat(a.binding.btnHandwriting, "scaleX", 1.0f).setDuration(150).start();
        a.binding.vUpperPanel.setVisibility(View.VISIBLE);
        if (a.drawingMode || a.strokeMode) {
            a.strokeMode = false;
            a.exitDrawMode();
            return;
        }
        // Inflating the stub runs TakePicHwInflater, which binds songOverlay.
        a.binding.stubHWSelector.setVisibility(View.VISIBLE);
        if (a.songOverlay != null) {
            a.songOverlay.imgHwBlack.setImageResource(R.drawable.txt_black);
            a.songOverlay.imgHwWhite.setImageResource(R.drawable.txt_white);
            a.songOverlay.imgHwGreen.setImageResource(R.drawable.txt_green);
            a.songOverlay.imgHwRed.setImageResource(R.drawable.txt_red);
            a.songOverlay.imgHwYellow.setImageResource(R.drawable.txt_yellow);
            a.songOverlay.imgHwPurple.setImageResource(R.drawable.txt_purple);
            a.songOverlay.root.setVisibility(View.VISIBLE);
        }
        a.drawingMode = true;
        a.binding.handwritingContainer.setVisibility(View.VISIBLE);
        a.binding.forwardTouches.setForwardTo(a.drawingView);
        a.disableCameraGestures();
    }
}
