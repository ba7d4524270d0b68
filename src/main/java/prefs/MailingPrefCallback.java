package prefs;

import app.callbacks.MailingCheckedListener;
import app.session.UserDataStore;

import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * Receives the stored "receive mails" setting and shows it on the settings switch on the UI
 * thread; the change listener is attached afterwards, so restoring the state sends nothing.
 */
public final class MailingPrefCallback implements UserDataStore.BoolCallback {
    public final SettingsActivity activity;

    public MailingPrefCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBool(boolean value) {
        activity.runOnUiThread(() -> {
            activity.binding.receiveMailsSW.setChecked(value);
            activity.binding.receiveMailsSW.setOnCheckedChangeListener(new MailingCheckedListener(activity));
        });
    }
}
