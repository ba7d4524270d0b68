/*
 * Handles the response of an OkHttp call made from SettingsActivity. OkHttp calls back off the
 * main thread, so every outcome is posted to the UI thread as a runnable.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.dranenix.dranenix.activity.SettingsActivity;

import app.dispatch.DispatchRunnable;
import app.tasks.ErrorRunnable;
import app.tasks.UiErrorRunnable;

import java.io.IOException;

public final class SettingsCallback2 implements Callback {
    public final SettingsActivity activity;

    public SettingsCallback2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network or I/O failure takes the error path with code 2.
        activity.runOnUiThread(new ErrorRunnable(this, 2));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only 200 counts as success. Any other code, including 201, takes the error path with
        // code 3.
        if (response.code() == 200) {
            activity.runOnUiThread(new DispatchRunnable(this, 4));
        } else {
            activity.runOnUiThread(new UiErrorRunnable(this, 3));
        }
        // The response is closed after the runnable has been posted, whatever the status. The body
        // is never read here.
        response.close();
    }
}
