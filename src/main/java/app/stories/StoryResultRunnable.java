package app.stories;

import android.view.View;

import app.callbacks.StoriesRequestCallback;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import db.StoryItem;

import java.util.ArrayList;

/**
 * UI step after the server deleted one of the user's stories: the story leaves storyList and the
 * grid, and the empty state shows when none is left.
 */
public final class StoryResultRunnable implements Runnable {
    public final int kind;
    public final StoriesRequestCallback callback;
    public final StoryItem item;

    public StoryResultRunnable(int kind, StoriesRequestCallback callback, StoryItem item) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void run() {
        StoriesManagerActivity activity = callback.activity;
        // The adapter compares the list it holds (storyList until now) with the one it is
        // handed, so it gets a new one.
        ArrayList<StoryItem> left = new ArrayList<>(activity.storyList);
        left.remove(item);
        activity.adapter.updateStories(left);
        activity.storyList.remove(item);
        if (activity.storyList.isEmpty()) {
            activity.binding.noStoriesLayout.setVisibility(View.VISIBLE);
        }
    }
}
