/*
 * Runnable that updates one of two screens on the UI thread, chosen by mode and the activity it
 * holds. Mode 0 sets the new-user notification switch in SettingsActivity. Any other mode either
 * restores camera gestures or shows the capture controls in TakePicActivity2, depending on
 * checked.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class ViewUpdateTask implements Runnable {

    public final int mode;
    public final AppCompatActivity target;
    public final boolean checked;

    public ViewUpdateTask(AppCompatActivity target, boolean checked, int mode) {
        this.mode = mode;
        this.target = target;
        this.checked = checked;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0: {
                final SettingsActivity activity = (SettingsActivity) target;
                // The value is set before the new listener is attached, so this call does not
                // trigger SettingsCheckedListener; only later toggles do.
                activity.binding.newUserNotificationSW.setChecked(checked);
                activity.binding.newUserNotificationSW.setOnCheckedChangeListener(new SettingsCheckedListener(activity));
                return;
            }
            default: {
                final TakePicActivity2 activity = (TakePicActivity2) target;
                // When checked is true only gestures come back; when false, the controls panel,
                // toolbar and any sticker overlay become visible again, undoing the toolbar and
                // sticker hiding in ViewClickListener's default mode.
                if(checked) {
                    activity.restoreCameraGestures();
                }
                else {
                    activity.binding.controlsPanel.setVisibility(View.VISIBLE);
                    if(activity.stickerOverlay != null) {
                        activity.stickerOverlay.root.setVisibility(View.VISIBLE);
                    }
                    activity.binding.toolbar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
