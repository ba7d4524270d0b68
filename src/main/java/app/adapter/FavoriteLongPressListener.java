/*
 * Handles a long press over a chat list row. It looks up the message at that row's adapter
 * position in owner.adapter.messages and passes the message's alias to onAliasClick. Taps are only
 * reported as handled.
 */
package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class FavoriteLongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final ChatAdapter.ChatTouchListener owner;
    public final RecyclerView recyclerView;
    public final ChatAdapter.ChatClickListener listener;

    public FavoriteLongPressListener(ChatAdapter.ChatTouchListener owner, RecyclerView recyclerView, ForwardingUserListener listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            int childAdapterPos = recyclerView.getChildAdapterPosition(child);
            // Rejects NO_POSITION (-1) and positions past the end, for example position 5 of a
            // 5-message list.
            if ((owner.adapter.messages.size() - 1) >= childAdapterPos && childAdapterPos >= 0) {
                String user = owner.adapter.messages.get(childAdapterPos).alias;
                listener.onAliasClick(child, user);
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for a finished single tap.
        return true;
    }

}
