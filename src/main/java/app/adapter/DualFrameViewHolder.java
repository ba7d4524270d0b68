package app.adapter;

import android.widget.FrameLayout;

/**
 * Only holds the two frames. It does no work of its own.
 */
public final class DualFrameViewHolder extends w1.a_2 {

    public final FrameLayout firstFrame, secondFrame;

    public DualFrameViewHolder(FrameLayout firstFrame, FrameLayout secondFrame) {
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }

}
