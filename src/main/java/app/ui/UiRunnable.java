package app.ui;

import com.dranenix.dranenix.R;
import com.nispok.snackbar.Snackbar;

import app.callbacks.UploadResponseCallback;

/**
 * UI step after the server answered 404 for the chat partner (kind 3, the only kind built): the
 * user-not-found notice is shown.
 */
public final class UiRunnable implements Runnable {
    public final UploadResponseCallback owner;
    public final int kind;

    public UiRunnable(UploadResponseCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                Snackbar.with(owner.activity.context)
                        .text(owner.activity.getString(R.string.userNotFound))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(owner.activity);
                break;
        }
    }
}
