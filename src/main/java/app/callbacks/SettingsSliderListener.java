package app.callbacks;

import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.ageselector.RangeSliderView;

/**
 * Keeps the settings activity so the slider callbacks can reach it.
 */
public final class SettingsSliderListener extends RangeSliderView.Listener {
    public SettingsSliderListener(final SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    //Final vars
    public final SettingsActivity activity;

    /** Save is enabled only while the range differs from the stored one. */
    @Override
    public void onValueChanged(int minValue, int maxValue) {
        activity.binding.update.setEnabled(minValue != activity.minAge || maxValue != activity.maxAge);
    }
}
