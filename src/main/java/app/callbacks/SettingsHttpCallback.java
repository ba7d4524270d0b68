package app.callbacks;

import app.tasks.ViewUpdateRunnable;
import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

public final class SettingsHttpCallback implements app.http.HttpCallback {
    public final SettingsActivity activity;

    public SettingsHttpCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.runOnUiThread(new androidx.activity.b_2(this, 10));
    }

    @Override
    public final void onResponse(app.http.HttpResponse response) {
        // Only code 200 counts as success; failures and other codes post different runnables.
        if (response.code == 200) {
            this.activity.runOnUiThread(new ViewUpdateRunnable(this, 7));
        } else {
            this.activity.runOnUiThread(new com.appodeal.ads.utils.a_2(this, 5));
        }

        // The response is closed on both paths. The posted runnables receive only this callback,
        // not the response.
        response.close();
    }
}
