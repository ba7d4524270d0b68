package app.runnables;

import android.view.View;

import com.dranenix.dranenix.R;
import com.nispok.snackbar.Snackbar;

import app.callbacks.SignUpCallback;

/**
 * UI step when the login reply says the mail and password match no account ("valid" 0; kind 7, the
 * only kind built): the spinner goes, the login button comes back and userNotFound is shown.
 */
public final class InvalidUserRunnable implements Runnable {
    public final SignUpCallback callback;
    public final int kind;

    public InvalidUserRunnable(SignUpCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                callback.activity.binding.spinnerLoading.setVisibility(View.GONE);
                callback.activity.binding.nextBtn.setVisibility(View.VISIBLE);
                Snackbar.with(callback.activity.context)
                        .text(callback.activity.getString(R.string.userNotFound))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(callback.activity);
                return;
            }
        }
    }
}
