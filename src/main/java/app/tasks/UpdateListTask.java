package app.tasks;

import android.view.View;

import app.callbacks.StoriesLoadCallback;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

/**
 * UI step of StoriesLoadCallback once the stories are parsed and sorted into storyList: the
 * spinner and the empty state go and the grid shows the list.
 */
public final class UpdateListTask implements Runnable {
    public final StoriesLoadCallback callback;
    public final int kind;

    public UpdateListTask(StoriesLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StoriesManagerActivity activity = callback.activity;
        activity.binding.spinnerLoading.setVisibility(View.GONE);
        activity.binding.noStoriesLayout.setVisibility(View.GONE);
        activity.adapter.updateStories(activity.storyList);
    }
}
