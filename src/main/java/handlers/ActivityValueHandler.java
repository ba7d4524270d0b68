package handlers;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;

/**
 * Keeps the stored list of video messages whose sending failed (UserDataStore.videoError, JSON)
 * on the activity, where the retry timer finds it.
 */
public final class ActivityValueHandler implements UserDataStore.StringCallback {
    public final MainActivity activity;

    public ActivityValueHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onString(String value) {
        activity.videoErrors = value;
    }
}
