/*
 * Forwards each touch on a reply-swipe row to MainActivity.ReplySwipeCallback.onSwipeStarted,
 * along with the start coordinates, position, canvas, view holder, recycler view and enabled flag
 * fixed when the handler was built. Returning false leaves the event unconsumed, so the view's own
 * touch handling still runs.
 */
package app.callbacks;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranenix.dranenix.activity.MainActivity;

public final class ViewTouchHandler implements View.OnTouchListener {
    public final float startY;
    public final float startX;
    public final boolean enabled;
    public final Canvas canvas;
    public final int position;
    public final MainActivity.ReplySwipeCallback owner;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView recyclerView;

    public ViewTouchHandler(float startX, float startY, int position, Canvas canvas,
                            RecyclerView.ViewHolder holder,
                            RecyclerView recyclerView, MainActivity.ReplySwipeCallback owner, boolean enabled) {
        this.owner = owner;
        this.startX = startX;
        this.holder = holder;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.startY = startY;
        this.position = position;
        this.enabled = enabled;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MainActivity.ReplySwipeCallback.onSwipeStarted(owner, startX, holder, canvas, recyclerView, startY, position, enabled, motionEvent);
        return false;
    }
}
