/*
 * Positive-button handler for the settings dialog built by ActivityClickListener action 2; any
 * click, whatever the value of which, calls deleteAccount.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.SettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.deleteAccount();
    }

    public SettingsDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
