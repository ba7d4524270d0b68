package tasks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.nispok.snackbar.Snackbar;

/**
 * UI step after the Google sign-in request failed to reach the server (kind 7, the only kind
 * built): the start screen comes back and the no-connection notice is shown.
 */
public final class NetworkErrorTask implements Runnable {
    public final Object target;
    public final int kind;

    public NetworkErrorTask(Object target, int kind) {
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
                        .text(activity.getString(R.string.noInternetConnection))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show(activity);
                return;
            }
        }
    }
}
