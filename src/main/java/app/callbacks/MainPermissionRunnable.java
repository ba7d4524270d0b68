package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * Mode 0 shows the network error. Any other mode shows a fixed storage-permission message.
 */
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
                MainActivity mainActivity = this.activity;
                mainActivity.showNoConnection();
                return;
            default:
                MainActivity host = this.activity;
                // The message is a literal, not a string resource, so it is the same in every
                // locale.
                host.showMessage("No Storage Permission");
                return;
        }
    }
}
