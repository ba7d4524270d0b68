package tasks;

import android.graphics.Color;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.nispok.snackbar.Snackbar;

/**
 * UI notices of the camera screen. Kind 5: the pictures folder could not be created, so a red
 * storage-permission message is shown and the screen is left.
 */
public final class UiNoticeRunnable implements Runnable {
    public final TakePicActivity2 activity;
    public final int kind;

    public UiNoticeRunnable(TakePicActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
            default:
                Snackbar.with(activity.appContext)
                        .text(activity.getString(R.string.storagePermissionDenied))
                        .textColor(Color.WHITE)
                        .color(Color.RED)
                        .duration(Snackbar.SnackbarDuration.LENGTH_LONG)
                        .show(activity);
                activity.onBackPressed();
                break;
        }
    }
}
