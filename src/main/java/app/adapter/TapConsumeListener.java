/*
 * Gesture callbacks that make GestureDetector.onTouchEvent return true for a single tap and ignore
 * long presses.
 */
package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapConsumeListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

}
