/*
 * Makes a GestureDetector report a completed single tap: onSingleTapUp returns true, so
 * onTouchEvent returns true on that release, and long presses do nothing.
 */
package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }
}
