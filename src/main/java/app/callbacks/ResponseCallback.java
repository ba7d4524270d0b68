/*
 * Handles the HTTP reply for a MainActivity request for the given path. It clears the activity's
 * isBusy flag on failure and on every response, so a new request can start. Status 200 posts
 * UiTaskRunnable mode 4 and status 404 posts DispatchRunnable mode 5 with the path, both on the UI
 * thread. Any other status does nothing further.
 */
package app.callbacks;

import app.handlers.UiTaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.tasks.DispatchRunnable;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.IOException;

public final class ResponseCallback implements Callback {
    public final MainActivity activity;
    public final String path;

    public ResponseCallback(MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        // A network failure only releases the busy flag and shows nothing to the user.
        this.activity.isBusy.set(false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.activity.isBusy.set(false);
        if (response.code() == 200) {
            this.activity.runOnUiThread(new UiTaskRunnable(this, 4));
        }
        if (response.code() == 404) {
            this.activity.runOnUiThread(new DispatchRunnable(5, this, this.path));
        }
        // The response is closed on every status, which OkHttp requires to release the connection
        // and body.
        response.close();
    }
}
