package app.callbacks;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for a `SettingsActivity` request. Both outcomes post a runnable to the UI
 * thread: a failure posts `BackgroundTask` type 2, and a response posts a type 4 runnable.
 */
public final class SettingsCallback implements Callback {
    public final SettingsActivity activity;

    public SettingsCallback(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        activity.runOnUiThread(new BackgroundTask(this, 2));
    }

    @Override
    public void onResponse(Call call, final Response response) {
        activity.runOnUiThread(new com.applovin.exoplayer2.a.d1_2(this,4));
        // The body is never read here, and closing the response frees its connection.
        response.close();
    }
}
