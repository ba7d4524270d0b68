package app.callbacks;

import com.dranenix.dranenix.activity.SettingsActivity;

import ei.g0_2;
import ei.g_2;

import java.io.IOException;

/**
 * Response callback for a settings upload. Every UI follow-up goes through runOnUiThread.
 */
public final class SettingsUploadCallback implements g_2 {
    public final SettingsActivity activity;
    public final String payload;

    public SettingsUploadCallback(SettingsActivity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void e(g0_2 response) {
        // Only status 200 counts as success, and only that path receives the payload.
        if (response.f==200) {
            activity.runOnUiThread(new com.amazon.device.ads.e0_2(6, this, payload));
        } else {
            activity.runOnUiThread(new j1.g_2(this, 5));
        }
        // Closed on both status branches after the runnable is posted.
        response.close();
    }

    @Override
    public final void b(IOException e) {
        activity.runOnUiThread(new n.h1_2(this, 7));
    }
}
