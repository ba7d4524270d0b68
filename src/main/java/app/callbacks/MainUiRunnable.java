package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;

/**
 * Receives the stored push token (MainActivityActionTask default) and hands it on with the token
 * last sent to the server, so it is sent again only when it changed (j_2 kind 2).
 */
public final class MainUiRunnable implements UserDataStore.StringCallback {
    public final MainActivity activity;

    public MainUiRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onString(String token) {
        activity.preferences.getString(UserDataStore.fcmTokenServer, new com.applovin.exoplayer2.a.j_2(2, activity, token));
    }
}
