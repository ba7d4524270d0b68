/*
 * OkHttp callback for a settings request that moves every outcome onto the UI thread. A network
 * failure posts DispatchRunnable mode 5, status 200 posts SettingsUpdateRunnable with the mode
 * given here, and any other status posts ResultRunnable mode 5.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

import app.compat.ResultRunnable;
import ui.DispatchRunnable;

public final class SettingsRequestCallback3 implements Callback {

    public final SettingsActivity activity;
    public final int mode;

    public SettingsRequestCallback3(SettingsActivity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        this.activity.runOnUiThread(new DispatchRunnable(this, 5));
    }

    @Override
    public final void onResponse(Call call, Response httpResponse) {
        if (httpResponse.code() == 200) {
            activity.runOnUiThread(new SettingsUpdateRunnable(this, this.mode));
        } else {
            this.activity.runOnUiThread(new ResultRunnable(this, 5));
        }
        // The response body is not read here; closing it releases the connection whichever branch
        // ran.
        httpResponse.close();
    }
}
