/*
 * Stores the save-chat switch and reports it to the caller. It puts the value as extra "save" on
 * the activity's shared result intent with result code 600, so the starting screen gets the value
 * on return.
 */
package app.callbacks;

import android.widget.CompoundButton;

import app.session.UserDataStore;
import com.dranenix.dranenix.activity.SettingsActivity;

public final class SettingsSaveCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSaveCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.sessionManager.setBool(UserDataStore.settingSaveChat, isChecked);
        activity.resultIntent.putExtra("save", isChecked);
        // setResult runs on each toggle, so the last toggle before leaving is what the caller
        // receives.
        activity.setResult(600, activity.resultIntent);
    }
}
