package compat;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.nispok.snackbar.Snackbar;

/**
 * UI step after a non-200 reply to the Google sign-in request (kind 4, the only kind built): the
 * start screen comes back and a generic error is shown.
 */
public final class ServerErrorTask implements Runnable {
    public final Object target;
    public final int kind;

    public ServerErrorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                WelcomeSignUpActivity activity = ((WelcomeSignUpActivity.SignUpCallback) target).activity;
                WelcomeSignUpActivity.showInitialViews(activity);
                Snackbar.with(activity.context)
                        .text(activity.getString(R.string.generic_error))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(activity);
                return;
            }
        }
    }
}
