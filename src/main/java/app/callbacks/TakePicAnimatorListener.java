/*
 * Completes the text-tool toggle once its animation ends. If drawing or stroke mode is on, it
 * leaves draw mode and hides the text overlay. Otherwise it shows the colour picker and colour
 * buttons, turns stroke mode on, raises the text overlay and clicks black to start a caption. In
 * both cases the text tool button's horizontal scale then animates back to 1 over 150 ms.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class TakePicAnimatorListener extends AnimatorListenerAdapter {

    public final TakePicActivity2 activity;

    public TakePicAnimatorListener(TakePicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (activity.drawingMode || activity.strokeMode) {
            activity.exitDrawMode();
            this.activity.strokeMode = false;
            activity.binding.textOverlay.setVisibility(View.INVISIBLE); // GONE would free the drawing cache the caption sticker draws
        } else {
            activity.binding.colorPicker.setVisibility(View.VISIBLE);
            // Each colour button is reset to its plain image before black is clicked below.
            this.activity.songOverlay.imgHwBlack.setImageResource(R.drawable.txt_black);
            this.activity.songOverlay.imgHwWhite.setImageResource(R.drawable.txt_white);
            this.activity.songOverlay.imgHwGreen.setImageResource(R.drawable.txt_green);
            this.activity.songOverlay.imgHwRed.setImageResource(R.drawable.txt_red);
            this.activity.songOverlay.imgHwYellow.setImageResource(R.drawable.txt_yellow);
            this.activity.songOverlay.imgHwPurple.setImageResource(R.drawable.txt_purple);
            this.activity.songOverlay.root.setVisibility(View.VISIBLE);
            // Because strokeMode is now true, the next animation end takes the first branch and
            // leaves the mode.
            activity.strokeMode = true;
            activity.binding.textOverlay.bringToFront();
            activity.binding.textOverlay.setVisibility(View.VISIBLE);
            // The caption starts white on black: that colour's button gives it the keyboard and
            // adds its first sticker.
            activity.songOverlay.imgHwBlack.performClick();
            this.activity.disableCameraGestures();
        }
        ObjectAnimator.ofFloat(this.activity.binding.textToolButton, "scaleX", 1.0f).setDuration(150).start();
    }
}
