package handlers;

import app.callbacks.ViewUpdateTask;
import app.session.UserDataStore;

import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * Stored-value callbacks of the settings screen. Kind 5: the "new user notification" setting,
 * shown on its switch on the UI thread (ViewUpdateTask kind 0 also attaches the switch listener).
 */
public final class SettingHandler implements UserDataStore.BoolCallback {
    public final SettingsActivity activity;
    public final int kind;

    public SettingHandler(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onBool(boolean value) {
        switch (kind) {
            case 5:
            default:
                activity.runOnUiThread(new ViewUpdateTask(activity, value, 0));
                break;
        }
    }
}
