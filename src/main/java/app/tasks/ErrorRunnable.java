/*
 * Restores a screen after a failed request and shows a generic error message. Kind 2 serves the
 * settings account call: it hides the progress indicator, shows the account button again and calls
 * the activity's showError. Every other kind shows the sign-up next button again and pops a short
 * Snackbar. Both branches reach the activity through the callback passed as target. Because they
 * change views, run() must execute on the main thread.
 */
package app.tasks;

import android.content.Context;
import android.view.View;

import com.nispok.snackbar.Snackbar;

import app.callbacks.SettingsCallback2;
import app.callbacks.SignUpCallback;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

// Runs one of several small tasks; kind selects which one.
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * kind picks the case in run(). Any value other than 2 is handled as a SignUpCallback.
     */
    public ErrorRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                SettingsCallback2 settingsCallback2 = (SettingsCallback2) this.target;
                settingsCallback2.activity.binding.accountProgress.setVisibility(View.GONE);
                settingsCallback2.activity.binding.accountButton.setVisibility(View.VISIBLE);
                SettingsActivity settingsActivity = settingsCallback2.activity;
                settingsActivity.showError(settingsActivity.getString(R.string.generic_error));
                return;
            }

            default: {
                SignUpCallback signUpCallback = (SignUpCallback) this.target;
                signUpCallback.activity.binding.nextBtn.setVisibility(View.VISIBLE);
                // The Snackbar is built from the activity's stored context but shown on the
                // activity itself. Its text is resolved from the activity's resources.
                Context context = signUpCallback.activity.context;
                Snackbar alertDialogBuilder = Snackbar.with(context);
                alertDialogBuilder.text(signUpCallback.activity.getString(R.string.generic_error));
                alertDialogBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                alertDialogBuilder.show(signUpCallback.activity);
                return;
            }
        }
    }
}
