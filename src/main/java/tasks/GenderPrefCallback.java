package tasks;

import app.session.UserDataStore;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.util.concurrent.CountDownLatch;

/**
 * Receives the stored gender preference (H, M or A) for the settings screen, keeps it on the
 * activity and counts down the loading latch.
 */
public final class GenderPrefCallback implements UserDataStore.StringCallback {
    public final SettingsActivity activity;
    public final CountDownLatch latch;

    public GenderPrefCallback(SettingsActivity activity, CountDownLatch latch) {
        this.activity = activity;
        this.latch = latch;
    }

    @Override
    public void onString(String value) {
        activity.genderPreference = value;
        latch.countDown();
    }
}
