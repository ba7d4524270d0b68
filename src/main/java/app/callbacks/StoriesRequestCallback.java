/*
 * OkHttp callback for a story request made from the stories manager. Every outcome is posted to
 * the UI thread: a failure, a 200 reply with the story item, or any other code, each to its own
 * runnable.
 */
package app.callbacks;

import app.dispatch.DispatchRunnable;
import app.stories.StoryResultRunnable;
import app.tasks.UiErrorRunnable;
import com.dranenix.dranenix.activity.StoriesManagerActivity;
import db.StoryItem;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class StoriesRequestCallback implements Callback {
    public final StoriesManagerActivity activity;
    public final StoryItem item;

    public StoriesRequestCallback(StoriesManagerActivity activity, StoryItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new UiErrorRunnable(this, 4));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.code() == 200) {
            activity.runOnUiThread(new StoryResultRunnable(5, this, item));
        } else {
            activity.runOnUiThread(new DispatchRunnable(this, 5));
        }
        // The response is closed after either branch to release its connection; its body isn't
        // read here.
        response.close();
    }
}
