package app.callbacks;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.io.IOException;

/**
 * Posts one UI task on failure and another on any response regardless of status, then closes the
 * response.
 */
public final class SettingsRequestCallback implements ei.g_2 {

    public final SettingsActivity activity;

    public SettingsRequestCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void b(IOException ignored) {
        activity.runOnUiThread(new y.a_2(this, 5));
    }

    @Override
    public final void e(ei.g0_2 response) {
        activity.runOnUiThread(new androidx.emoji2.text.n_2(this, 3));
        response.close();
    }

}
