/*
 * OkHttp callback for a settings request. Each outcome is posted to the settings activity's UI
 * thread as its own runnable: one for a network failure, one for HTTP 200 and one for any other
 * status.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.tasks.ViewUpdateRunnable;
import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

public final class SettingsHttpCallback implements Callback {
    public final SettingsActivity activity;

    public SettingsHttpCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        this.activity.runOnUiThread(new androidx.activity.b_2(this, 10));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Only exactly 200 takes this branch; any other code, other 2xx codes included, posts the
        // third runnable.
        if (response.code() == 200) {
            this.activity.runOnUiThread(new ViewUpdateRunnable(this, 7));
        } else {
            this.activity.runOnUiThread(new com.appodeal.ads.utils.a_2(this, 5));
        }

        // Closed on both branches after posting, since the posted runnables receive only this
        // callback and not the response.
        response.close();
    }
}
