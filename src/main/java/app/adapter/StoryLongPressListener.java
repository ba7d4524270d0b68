/*
 * Gesture callbacks for the story strip's detector. A long press is mapped to the story under the
 * finger and reported as a click, while a single tap is only acknowledged so that
 * StoryTouchInterceptor reports it. Both paths resolve positions against the same stories list,
 * reached through the interceptor.
 */
package app.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a long press on a story as a story click; single taps are accepted via
 * {@link #onSingleTapUp(MotionEvent)} returning {@code true} so the interceptor handles them.
 */
public final class StoryLongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final StoryAdapter.StoryTouchInterceptor outerTouchInterceptor;
    public final RecyclerView recyclerView;
    public final StoryAdapter.StoryClickListener listener;

    public StoryLongPressListener(StoryAdapter.StoryTouchInterceptor outerTouchInterceptor, RecyclerView recyclerView, StoryClickBridge storyClickBridge) {
        super();
        this.outerTouchInterceptor = outerTouchInterceptor;
        this.recyclerView = recyclerView;
        this.listener = storyClickBridge;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // Uses view-relative x and y, the coordinate space findChildViewUnder expects. A press in
        // the gap between items finds no child and reports nothing.
        View child = this.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child != null && this.listener != null) {
            int position = recyclerView.getChildAdapterPosition(child);
            // The range check rejects NO_POSITION (-1) and positions past the end of the stories
            // list.
            if (this.outerTouchInterceptor.getStoryAdapter().stories.size() - 1 >= position && position >= 0) {
                this.listener.onStoryClick(child, this.outerTouchInterceptor.getStoryAdapter().stories.get(position), position);
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true makes GestureDetector.onTouchEvent return true on the up event of a tap,
        // which is the interceptor's cue to report a click.
        return true;
    }
}
