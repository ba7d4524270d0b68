package com.dranenix.dranenix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Transparent overlay that passes every touch it receives on to another view (setForwardTo), so
 * a view drawn underneath keeps getting gestures; with no target it lets touches through.
 */
public class ForwardTouchesView extends View {

    private View forwardTo;

    public ForwardTouchesView(Context context) {
        super(context);
    }

    public ForwardTouchesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForwardTo(View view) {
        this.forwardTo = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (forwardTo == null) {
            return false;
        }
        MotionEvent copy = MotionEvent.obtain(event);
        int[] me = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(me);
        forwardTo.getLocationOnScreen(target);
        copy.offsetLocation(me[0] - target[0], me[1] - target[1]);
        boolean handled = forwardTo.dispatchTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}
