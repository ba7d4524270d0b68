package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dranenix.dranenix.activity.SettingsActivity;

/** Enables/disables save button */
public final class SettingsTextWatcher2 implements TextWatcher {
    public final SettingsActivity activity;

    public SettingsTextWatcher2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        /* Enabled only for a non-empty value that differs from the current one */
        boolean conditions = (s.length() > 0) && !s.toString().equals(activity.alias);
        // The text is not trimmed, so spaces alone count as non-empty. Retyping the current alias
        // disables saving again.
        activity.binding.saveButton.setEnabled(conditions);
    }

    @Override public final void afterTextChanged(Editable s) {
    }
}
