/*
 * Finishes a change to the mailing setting. It stores enabled under UserDataStore.settingMailing,
 * shows the updated message, re-enables the switch and hides the progress indicator. Because it
 * touches views, it must run on the UI thread; host supplies the SettingsActivity.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.session.UserDataStore;

public final class SettingsSavedTask implements Runnable {
    public final boolean enabled;
    public final SettingsRequestCallback2 host;

    public SettingsSavedTask(SettingsRequestCallback2 settingsRequestCallback2, boolean enabled) {
        this.host = settingsRequestCallback2;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        host.activity.sessionManager.setBool(UserDataStore.settingMailing, enabled);
        SettingsActivity settingsActivity = host.activity;
        settingsActivity.showError(settingsActivity.getString(R.string.updated));
        host.activity.binding.mailingSwitch.setEnabled(true);
        host.activity.binding.mailingProgress.setVisibility(View.GONE);
    }
}
