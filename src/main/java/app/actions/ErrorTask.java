package app.actions;

import android.view.View;

import app.callbacks.StoriesLoadCallback;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

/**
 * UI step of StoriesLoadCallback when the stories list request is answered with an error code:
 * the spinner goes, the empty state shows, and the generic error is shown.
 */
public final class ErrorTask implements Runnable {
    public final StoriesLoadCallback callback;
    public final int kind;

    public ErrorTask(StoriesLoadCallback callback, int kind) {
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
        activity.showError(activity.getString(R.string.generic_error));
    }
}
