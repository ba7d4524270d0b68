/*
 * Turns a long press on a chat-filter list row into a callback. onLongPress finds the row under
 * the touch and reads the message at that row's adapter position from the owner's
 * filterView.messages. It then chooses the special or the regular long-press callback from the
 * message's type code. A GestureDetector calls onLongPress once a press has been held long enough.
 */
package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import db.ChatMessage;

public final class ActionLongPressListener extends GestureDetector.SimpleOnGestureListener {

    public final ChatFilterView.ChatFilterTouchListener owner;
    public final RecyclerView recyclerView;
    public final ChatFilterView.ChatFilterListener listener;

    public ActionLongPressListener(ChatFilterView.ChatFilterTouchListener owner, RecyclerView recyclerView, DelegatingActionListener listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (child != null && listener != null) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
            // Drops positions outside the list, including RecyclerView.NO_POSITION (-1). For
            // example, with 3 messages only positions 0 to 2 get through.
            if ( (owner.filterView.messages.size() - 1) >= childAdapterPosition && childAdapterPosition >= 0) {
                ChatMessage chatMessage = owner.filterView.messages.get(childAdapterPosition);
                // The six type codes listed here go to onSpecialMessageLongPress. Every other type
                // goes to onMessageLongPress.
                if (chatMessage.type == 13 || chatMessage.type == 24
                        || chatMessage.type == 30 || chatMessage.type == 40
                        || chatMessage.type == 50 || chatMessage.type == 59) {
                    listener.onSpecialMessageLongPress(child, chatMessage);
                } else {
                    listener.onMessageLongPress(child, chatMessage);
                }
            }
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector report a finished single tap as handled.
        return true;
    }

}
