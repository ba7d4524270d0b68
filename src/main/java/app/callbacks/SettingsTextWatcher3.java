package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * Save is enabled only while the text is non-empty and differs from the stored bio. Clearing the field,
 * or typing back the stored value, disables it.
 */
public final class SettingsTextWatcher3 implements TextWatcher {

    public final SettingsActivity activity;

    public SettingsTextWatcher3(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.binding.saveButton.setEnabled(!s.toString().equals(activity.bio));
        } else {
            this.activity.binding.saveButton.setEnabled(false);
        }
    }
}
