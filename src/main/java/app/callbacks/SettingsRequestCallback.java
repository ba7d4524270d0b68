/*
 * Reports the end of a settings request back to the settings screen: a failure and a response each
 * post a different runnable to the UI thread.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

public final class SettingsRequestCallback implements Callback {

    public final SettingsActivity activity;

    public SettingsRequestCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onFailure(Call call, IOException ignored) {
        activity.runOnUiThread(new y.a_2(this, 5));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Every reply is handled the same way whatever its status code, and the response is closed
        // after the post.
        activity.runOnUiThread(new androidx.emoji2.text.n_2(this, 3));
        response.close();
    }

}
