/*
 * An HTTP callback for a settings upload. Status 200 posts a runnable that carries the payload;
 * any other status and network failures post separate runnables. All three run on the UI thread
 * because OkHttp calls back on its own thread.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.dranenix.dranenix.activity.SettingsActivity;

import app.compat.UiTaskRunnable;

import java.io.IOException;

public final class SettingsUploadCallback implements Callback {
    public final SettingsActivity activity;
    public final String payload;

    public SettingsUploadCallback(SettingsActivity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Only exactly 200 counts as success; for example, 201 or 204 takes the other branch.
        if (response.code() == 200) {
            activity.runOnUiThread(new com.amazon.device.ads.e0_2(6, this, payload));
        } else {
            activity.runOnUiThread(new j1.g_2(this, 5));
        }
        // The response is closed after the runnable is posted, releasing its connection.
        response.close();
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new UiTaskRunnable(this, 7));
    }
}
