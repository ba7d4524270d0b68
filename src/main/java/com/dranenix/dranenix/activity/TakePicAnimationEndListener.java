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
        ObjectAnimator.ofFloat(activity.binding.btnHandwriting, "scaleX", 1.0f).setDuration(150).start();
        activity.binding.vUpperPanel.setVisibility(View.VISIBLE);
        if (activity.drawingMode || activity.strokeMode) {
            activity.strokeMode = false;
            activity.exitDrawMode();
            return;
        }
        // Inflating the stub runs TakePicHwInflater, which binds songOverlay.
        activity.binding.stubHWSelector.setVisibility(View.VISIBLE);
        if (activity.songOverlay != null) {
            activity.songOverlay.imgHwBlack.setImageResource(R.drawable.txt_black);
            activity.songOverlay.imgHwWhite.setImageResource(R.drawable.txt_white);
            activity.songOverlay.imgHwGreen.setImageResource(R.drawable.txt_green);
            activity.songOverlay.imgHwRed.setImageResource(R.drawable.txt_red);
            activity.songOverlay.imgHwYellow.setImageResource(R.drawable.txt_yellow);
            activity.songOverlay.imgHwPurple.setImageResource(R.drawable.txt_purple);
            activity.songOverlay.root.setVisibility(View.VISIBLE);
        }
        activity.drawingMode = true;
        activity.binding.handwritingContainer.setVisibility(View.VISIBLE);
        activity.binding.forwardTouches.setForwardTo(activity.drawingView);
        activity.disableCameraGestures();
    }
}
