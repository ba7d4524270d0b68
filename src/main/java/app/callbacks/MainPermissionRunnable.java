/*
 * Shows one of two notices on MainActivity, chosen by the mode given at construction.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainPermissionRunnable implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainPermissionRunnable(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.showNoConnection();
                return;
            // Every mode other than 0 shows the fixed storage-permission text rather than a string
            // resource.
            default:
                activity.showMessage("No Storage Permission");
                return;
        }
    }
}
