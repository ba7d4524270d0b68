package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.dranenix.dranenix.activity.TakePicActivity2;

/**
 * End of the camera-switch button's flip: the button, collapsed while the camera changed
 * facing, scales back to full width over 250 ms.
 */
public final class CameraFlipAnimationListener extends AnimatorListenerAdapter {
    public final TakePicActivity2 activity;

    public CameraFlipAnimationListener(TakePicActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator.ofFloat(activity.binding.btnSwitchCamera, "scaleX", 1.0f).setDuration(250).start();
    }
}
