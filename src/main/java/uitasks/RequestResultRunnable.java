package uitasks;

import com.dranenix.dranenix.R;
import com.nispok.snackbar.Snackbar;

import app.callbacks.MainRequestCallback;

/**
 * UI step after the server answered 404 for the chat partner (kind 4, the only kind built): the
 * user-not-found notice is shown.
 */
public final class RequestResultRunnable implements Runnable {
    public final MainRequestCallback owner;
    public final int kind;

    public RequestResultRunnable(MainRequestCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                Snackbar.with(owner.activity.context)
                        .text(owner.activity.getString(R.string.userNotFound))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(owner.activity);
                break;
        }
    }
}
