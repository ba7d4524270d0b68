package app.tasks;

import android.content.Context;
import android.view.View;

import alerts.AlertDialogBuilder;

import app.callbacks.SettingsCallback2;
import app.callbacks.SignUpCallback;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;

// Runs one of several small tasks; kind selects which one.
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * kind picks the case in run(). Any value other than 0 to 2 is handled as a SignUpCallback.
     */
    public ErrorRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InterceptingDatabase database = (InterceptingDatabase) this.target;
                runtime.Checks.checkParameter(database, "this$0");
                database.getClass();
                throw null;
            }

            case 1: {
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            }

            case 2: {
                SettingsCallback2 settingsCallback2 = (SettingsCallback2) this.target;
                // The progress indicator is hidden and the button restored before the error
                // appears, so the user can try again.
                settingsCallback2.activity.binding.accountProgress.setVisibility(View.GONE);
                settingsCallback2.activity.binding.accountButton.setVisibility(View.VISIBLE);
                SettingsActivity settingsActivity = settingsCallback2.activity;
                settingsActivity.showError(settingsActivity.getString(R.string.generic_error));
                return;
            }

            default: {
                SignUpCallback signUpCallback = (SignUpCallback) this.target;
                // The retry button is made visible before the dialog is shown, so it is available
                // once the dialog is dismissed.
                signUpCallback.activity.binding.retryButton.setVisibility(View.VISIBLE);
                Context context = signUpCallback.activity.context;
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                alertDialogBuilder.setMessage(signUpCallback.activity.getString(R.string.generic_error));
                alertDialogBuilder.style = 1;
                alertDialogBuilder.show(signUpCallback.activity);
                return;
            }
        }
    }
}
