/*
 * Takes the JSON text that `MainActivity.ResultsCallback` received and parses it into the
 * activity's `usersJson`. If the call is a refresh, it first stamps the refresh flag and time. It
 * then stops every loading indicator and re-enables refresh. If the array has entries, it hands a
 * `ParseUsersTask` to the background executor.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;

import app.tasks.ViewUpdateRunnable;

public final class ParseResultRunnable implements Runnable {
    public final MainActivity.ResultsCallback listener;
    public final boolean refresh;
    public final String json;
    public final boolean reload;

    public ParseResultRunnable(final MainActivity.ResultsCallback listener, final boolean refresh,
                        final String json, final boolean reload) {
        this.listener = listener;
        this.refresh = refresh;
        this.json = json;
        this.reload = reload;
    }

    @Override
    public void run() {
        // Malformed JSON ends the loading as a failed reply does; a rejected load is ignored.
        try {
            if (refresh) {
                final MainActivity activity = listener.activity;
                // The flag and timestamp are stamped before parsing, so a refresh is recorded even
                // when the JSON then fails.
                activity.refreshed = true;
                activity.lastRefresh = activity.clock.getCurrentTimeMs();
            }
            // `JSONArray` throws `JSONException` unless the text is a JSON array, and that skips
            // all the view updates below.
            listener.activity.usersJson = new JSONArray(json);
            listener.activity.binding.loadingView.setVisibility(View.GONE);
            listener.activity.binding.refreshButton.setClickable(true);
            listener.activity.binding.swipeRefresh.setRefreshing(false);
            listener.activity.binding.recyclerView.suppressLayout(false);
            listener.activity.binding.shimmerTop.stopShimmer();
            listener.activity.binding.shimmerBottom.stopShimmer();
            final MainActivity activity = listener.activity;
            // An empty array "[]" still stops the loading views but starts no loader.
            if (activity.usersJson.length() > 0) {
                final ParseUsersTask loader = new ParseUsersTask(activity, reload);
                try {
                    // An executor throws `RejectedExecutionException` once it is shut down or
                    // cannot take more tasks.
                    activity.backgroundExecutor.execute(loader);
                } catch (RejectedExecutionException ignored) {
                }
            }
        } catch (JSONException e) {
            // `run()` is called directly, so the failure view update runs on the current thread.
            new ViewUpdateRunnable(listener, 4).run();
        }
    }
}
