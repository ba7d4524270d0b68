package app.adapter;

import android.view.View;

import db.ChatRoom;

/**
 * Forwards story clicks from the touch interceptor to the listener set on the
 * {@link StoryAdapter}.
 */
public final class StoryClickBridge implements StoryAdapter.StoryClickListener {
    public final StoryAdapter adapter;

    public StoryClickBridge(StoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onStoryClick(View v, ChatRoom chatRoom, int position) {
        // The adapter's listener is read at click time, so it can be assigned after construction.
        this.adapter.listener.onStoryClick(v, chatRoom, position);
    }
}
