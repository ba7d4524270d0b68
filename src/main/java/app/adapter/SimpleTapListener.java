package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * No-op long-press and accepts-all tap listener for the song row's tap interceptor.
 */
public final class SimpleTapListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector report every single-tap lift as handled.
        return true;
    }
}
