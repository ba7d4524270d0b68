/*
 * Handles the server's reply to a password change on behalf of a ChangePasswordCallback. An HTTP
 * 200 shows a toast and closes the activity. Any other status restores the progress bar and submit
 * button and shows a network error in a Snackbar.
 */
package app.tasks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.nispok.snackbar.Snackbar;

import app.callbacks.ChangePasswordCallback;

import com.dranenix.dranenix.R;

import okhttp3.Response;

// Runs one of several small tasks; kind selects which one.
public final class QueryRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int kind;

    /**
     * Every kind is handled as the reply of a password change: target, argument and extra are
     * the callback, the response and the context.
     */
    public QueryRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ChangePasswordCallback changePasswordCallback = (ChangePasswordCallback) this.target;
                Response httpResponse = (Response) this.argument;
                Context context = (Context) this.extra;
                changePasswordCallback.getClass();
                // Only exactly 200 counts as success, so a 201 or 204 reply takes the error path.
                if (httpResponse.code() == 200) {
                    // The 0 passed here is the value of Toast.LENGTH_SHORT. finish() then closes
                    // the password screen.
                    Toast.makeText(context, changePasswordCallback.activity.getString(R.string.passwordUpdated), 0).show();
                    changePasswordCallback.activity.finish();
                } else {
                    // Hiding the progress bar and showing the submit button again lets the user
                    // send the form once more.
                    changePasswordCallback.activity.binding.progressBar.setVisibility(View.GONE);
                    changePasswordCallback.activity.binding.submitButton.setVisibility(View.VISIBLE);
                    Snackbar alertDialogBuilder = Snackbar.with(context);
                    alertDialogBuilder.text(changePasswordCallback.activity.getString(R.string.network_error));
                    alertDialogBuilder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                    alertDialogBuilder.show(changePasswordCallback.activity);
                }
                return;
            }
        }
    }
}
