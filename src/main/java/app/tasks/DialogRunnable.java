package app.tasks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.nispok.snackbar.Snackbar;

import app.callbacks.SignUpCallback;

/**
 * UI step when the login request could not reach the server (kind 7, the only kind built): the
 * spinner goes, the login button comes back and the no-connection notice is shown.
 */
public final class DialogRunnable implements Runnable {
    public final SignUpCallback callback;
    public final int kind;

    public DialogRunnable(SignUpCallback callback, int kind) {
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
                        .text(callback.activity.getString(R.string.noInternetConnection))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(callback.activity);
                return;
            }
        }
    }
}
