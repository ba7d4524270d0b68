/*
 * Applies an age value on the UI thread. It sets the activity field and the stored setting, swaps
 * the progress spinner back for the age button, and shows the "updated" message.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;

import app.session.UserDataStore;

public final class SettingsUpdateRunnable implements Runnable {
    public final int value;
    public final SettingsRequestCallback3 owner;

    public SettingsUpdateRunnable(SettingsRequestCallback3 owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        // Both the in-memory selection and the persisted value are set, so they agree after this
        // runs.
        owner.activity.ageSelection = value;
        owner.activity.sessionManager.setInt(UserDataStore.age, value);
        owner.activity.binding.ageProgress.setVisibility(View.GONE);
        owner.activity.binding.ageButton.setVisibility(View.VISIBLE);
        owner.activity.showError(owner.activity.getString(R.string.updated));
    }
}
