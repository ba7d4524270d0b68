package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

/**
 * Each time the animation ends, this toggles text mode. With drawingMode or strokeMode set, it
 * leaves draw mode and clears strokeMode. Otherwise it shows the picker and text overlay and
 * disables camera gestures.
 */
public final class TakePicAnimatorListener extends AnimatorListenerAdapter {

    public final TakePicActivity2 activity;

    public TakePicAnimatorListener(TakePicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TakePicActivity2 a = this.activity;
        if (a.drawingMode || a.strokeMode) {
            a.exitDrawMode();
            this.activity.strokeMode = false;
            a.binding.textOverlay.setVisibility(View.INVISIBLE); // GONE would free the drawing cache the caption sticker draws
        } else {
            a.binding.colorPicker.setVisibility(View.VISIBLE);
            this.activity.songOverlay.imgHwBlack.setImageResource(R.drawable.txt_black);
            this.activity.songOverlay.imgHwWhite.setImageResource(R.drawable.txt_white);
            this.activity.songOverlay.imgHwGreen.setImageResource(R.drawable.txt_green);
            this.activity.songOverlay.imgHwRed.setImageResource(R.drawable.txt_red);
            this.activity.songOverlay.imgHwYellow.setImageResource(R.drawable.txt_yellow);
            this.activity.songOverlay.imgHwPurple.setImageResource(R.drawable.txt_purple);
            this.activity.songOverlay.root.setVisibility(View.VISIBLE);
            TakePicActivity2 a2 = this.activity;
            // With strokeMode set, the next end takes the exit branch above.
            a2.strokeMode = true;
            a2.binding.textOverlay.bringToFront();
            a2.binding.textOverlay.setVisibility(View.VISIBLE);
            // The caption starts white on black: that colour's button gives it the keyboard and
            // adds its first sticker.
            a2.songOverlay.imgHwBlack.performClick();
            this.activity.disableCameraGestures();
        }
        // Both branches restore textToolButton's scaleX to 1 over 150 ms.
        ObjectAnimator.ofFloat(this.activity.binding.textToolButton, "scaleX", 1.0f).setDuration((long) 150).start();
    }
}
