package app.tasks;

import android.view.View;

import app.callbacks.StoriesLoadCallback;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

/**
 * UI step of StoriesLoadCallback when the stories list request fails to reach the server: the
 * spinner goes, the empty state shows while nothing is listed, and the offline notice is shown.
 */
public final class CallbackTask implements Runnable {
    public final StoriesLoadCallback callback;
    public final int kind;

    public CallbackTask(StoriesLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        StoriesManagerActivity activity = callback.activity;
        activity.binding.spinnerLoading.setVisibility(View.GONE);
        if (activity.storyList.isEmpty()) {
            activity.binding.noStoriesLayout.setVisibility(View.VISIBLE);
        }
        activity.showNoInternet();
    }
}
