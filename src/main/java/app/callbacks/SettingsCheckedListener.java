/*
 * Saves the switch state under UserDataStore.settingNewUser on every toggle and does nothing else.
 */
package app.callbacks;

import android.widget.CompoundButton;

import app.session.UserDataStore;
import com.dranenix.dranenix.activity.SettingsActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.sessionManager.setBool(UserDataStore.settingNewUser, isChecked);
    }
}
