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
        SettingsRequestCallback2 settingsRequestCallback2 = this.host;
        boolean enabled = this.enabled;
        settingsRequestCallback2.activity.sessionManager.setBool(UserDataStore.settingMailing, enabled);
        SettingsActivity settingsActivity = settingsRequestCallback2.activity;
        settingsActivity.showError(settingsActivity.getString(R.string.updated));
        settingsRequestCallback2.activity.binding.mailingSwitch.setEnabled(true);
        settingsRequestCallback2.activity.binding.mailingProgress.setVisibility(View.GONE);
    }
}
