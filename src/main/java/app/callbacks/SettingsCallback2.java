package app.callbacks;

import com.dranenix.dranenix.activity.SettingsActivity;

import app.dispatch.DispatchRunnable;
import app.http.HttpCallback;
import app.http.HttpResponse;
import app.tasks.ErrorRunnable;
import app.tasks.UiErrorRunnable;

import java.io.IOException;

/**
 * Reports a settings request's outcome, always through the UI thread.
 */
public final class SettingsCallback2 implements HttpCallback {
    public final SettingsActivity activity;

    public SettingsCallback2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        activity.runOnUiThread(new ErrorRunnable(this, 2));
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Only 200 counts as success; any other code goes to the error runnable.
        if (response.code == 200) {
            activity.runOnUiThread(new DispatchRunnable(this, 4));
        } else {
            activity.runOnUiThread(new UiErrorRunnable(this, 3));
        }
        // Closed on both branches. onFailure has no response to close.
        response.close();
    }
}
