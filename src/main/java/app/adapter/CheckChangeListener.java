/*
 * Enforces a limit of five checked boxes in a SettingsAdapter list and copies each box change into
 * the matching SettingItem. It keeps the adapter's shared checkedCount in step with every check
 * and uncheck. While the adapter's suppressCallbacks flag is false, it also writes the item's
 * selected flag and passes the whole item list to the adapter's listener.
 */
package app.adapter;

import android.widget.CompoundButton;

import com.dranenix.dranenix.activity.SettingsActivity;
import db.SettingItem;

import java.util.ArrayList;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final SettingsAdapter adapter;

    public CheckChangeListener(SettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // The count is raised before the test, so with five boxes already checked a new check
            // makes it 6 and is refused.
            int i = ++adapter.checkedCount;
            // no more than five entries may be checked
            if (i > 5) {
                // Unchecking here calls this same listener again with isChecked false, so the else
                // branch below also runs for this button.
                button.setChecked(false);

                adapter.checkedCount -= 1;
                if (!adapter.suppressCallbacks) {
                    adapter.items.get(position).selected = false;
                    if (adapter.listener != null) {
                        ArrayList<SettingItem> arrayList = adapter.items;
                        ((SettingsActivity) adapter.listener).onTagsChanged(arrayList);
                        return;
                    }
                    return;
                }
                return;
            }
            if (!adapter.suppressCallbacks) {
                adapter.items.get(position).selected = true;
                if (adapter.listener != null) {
                    ArrayList<SettingItem> arrayList = adapter.items;
                    ((SettingsActivity) adapter.listener).onTagsChanged(arrayList);
                }
            }
        } else {
            // Every uncheck lowers the count, including programmatic ones made while
            // suppressCallbacks is set.
            adapter.checkedCount -= 1;

            if (!adapter.suppressCallbacks) {
                adapter.items.get(position).selected = false;
                if (adapter.listener != null) {
                    ArrayList<SettingItem> arrayList = adapter.items;
                    ((SettingsActivity) adapter.listener).onTagsChanged(arrayList);
                }
            }
        }
    }
}
