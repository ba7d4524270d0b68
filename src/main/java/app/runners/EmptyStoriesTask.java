package app.runners;

import android.view.View;

import app.callbacks.StoriesLoadCallback;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

/**
 * UI step of StoriesLoadCallback when the user has no stories: the spinner goes and the empty
 * state shows.
 */
public final class EmptyStoriesTask implements Runnable {
    public final StoriesLoadCallback callback;
    public final int kind;

    public EmptyStoriesTask(StoriesLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StoriesManagerActivity activity = callback.activity;
        activity.binding.spinnerLoading.setVisibility(View.GONE);
        activity.binding.noStoriesLayout.setVisibility(View.VISIBLE);
    }
}
