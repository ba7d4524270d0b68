package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.dranenix.dranenix.activity.SettingsActivity;

public final class SettingsTextWatcher implements TextWatcher {
    public final SettingsActivity activity;

    public SettingsTextWatcher(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text disables the button. Non-empty text enables it only for a changed valid age.
        if(s.length() > 0){
            int age;
            try {
                // Unparsable or out-of-range text, such as "1a", falls back to ageSelection, which
                // counts as unchanged and leaves the button disabled.
                age = Integer.parseInt(s.toString());
            } catch (NumberFormatException nfe) {
                age = activity.ageSelection;
            }
            if(age != activity.ageSelection){  // enabled only for a changed age from 18 to 99
                // With ageSelection 30, "25" enables it, while "17" and "100" do not.
                activity.binding.update.setEnabled(age >= 18 && age < 100);
            }else{
                activity.binding.update.setEnabled(false);
            }
        }else{
            activity.binding.saveButton.setEnabled(false);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
