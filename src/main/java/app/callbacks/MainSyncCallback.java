package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.session.UserDataStore;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.List;

/**
 * Serves two reads. The boolean one chains to the FCM token read, and the string one decodes the
 * stored photo list.
 */
public final class MainSyncCallback implements UserDataStore.StringCallback, UserDataStore.BoolCallback {
    /** Context reference */
    public final MainActivity activity;

    public MainSyncCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * value is ignored; the token read runs whatever the flag is.
     */
    @Override public final void onBool(boolean value) {
        activity.preferences.getString(UserDataStore.fcmToken, new MainActivityAuthCallback(activity));
    }

    @Override public final void onString(String value) {
        try {
            List photos = (List) activity.jsonMapper.fromJson(value, UserDataStore.photoListType);
            // A null decoded list is skipped. Only NullPointerException is caught and reported
            // here.
            if (photos != null) {
                activity.runOnUiThread(new com.applovin.exoplayer2.d.d0_2(1, activity, photos));
            }
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
