/*
 * Reports a long press on a recent-users row. It finds the row under the touch, takes the
 * UserProfile at that row's adapter position from the adapter's items, and calls onItemLongPress.
 * RecentTouchListener feeds the GestureDetector that calls this listener.
 */
package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import db.UserProfile;

public final class RecentLongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final RecentUsersAdapter.RecentTouchListener owner;
    public final RecyclerView recyclerView;
    public final RecentUsersAdapter.RecentItemListener listener;

    public RecentLongPressListener(RecentUsersAdapter.RecentTouchListener owner, RecyclerView recyclerView, DelegatingFavoriteListener listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            int childAdapterPos = recyclerView.getChildAdapterPosition(child);
            // Skips NO_POSITION (-1) and any position at or beyond items.size().
            if (childAdapterPos < owner.adapter.items.size() && childAdapterPos >= 0) {
                UserProfile user = owner.adapter.items.get(childAdapterPos);
                listener.onItemLongPress(child, user);
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true on tap-up makes the detector's onTouchEvent return true, and
        // RecentTouchListener reads that as a plain row tap.
        return true;
    }

}
