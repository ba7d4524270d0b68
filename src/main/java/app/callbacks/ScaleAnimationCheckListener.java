/*
 * Plays one shared scale animation on the button each time its checked state changes, in either
 * direction.
 */
package app.callbacks;

import android.view.animation.ScaleAnimation;
import android.widget.CompoundButton;

public final class ScaleAnimationCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ScaleAnimation animation;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Restarting the same instance on every change replays it from the start.
        buttonView.startAnimation(animation);
    }

    public ScaleAnimationCheckListener(ScaleAnimation scaleAnimation) {
        this.animation = scaleAnimation;
    }

}
