package app.callbacks;

import app.dispatch.DispatchRunnable;
import app.stories.StoryResultRunnable;
import app.tasks.UiErrorRunnable;
import com.dranenix.dranenix.activity.StoriesManagerActivity;
import db.StoryItem;

import java.io.IOException;

public final class StoriesRequestCallback implements ei.g_2 {
    public final StoriesManagerActivity activity;
    public final StoryItem item;

    public StoriesRequestCallback(StoriesManagerActivity activity, StoryItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * The failure path posts the error runnable with code 4 to the UI thread.
     */
    @Override
    public final void b(IOException e) {
        activity.runOnUiThread(new UiErrorRunnable(this, 4));
    }

    @Override
    public final void e(ei.g0_2 response) {
        // Only exactly 200 shows the story, and any other value dispatches code 5. The response is
        // closed in both cases.
        if (response.f == 200) {
            activity.runOnUiThread(new StoryResultRunnable(5, this, item));
        } else {
            activity.runOnUiThread(new DispatchRunnable(this, 5));
        }
        response.close();
    }
}
