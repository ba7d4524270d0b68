/*
 * Validates the new password typed twice and sends it only if it is at least six characters,
 * matches its repeat, and the network is up. In that case it hides the keyboard, swaps the form
 * for a progress bar and POSTs a form to the site's /usuario/cc path. ChangePasswordCallback
 * handles the reply. Each failed check shows a short Snackbar instead.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.ChangePasswordActivity;

import app.util.SessionStore;

import com.nispok.snackbar.Snackbar;

import okhttp3.FormBody;
import okhttp3.Request;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;
    public final Context context;

    public ChangePasswordClickListener(ChangePasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        String password = activity.binding.passwordInput.getText().toString();
        String passwordValidation = activity.binding.passwordRepeatInput.getText().toString();
        // Length is checked before equality, so a matching pair that is too short still gets the
        // short-password message; for example, "abc12" (5 chars) stops here.
        if (password.length()<6) {
            Snackbar alert = Snackbar.with(context);
            alert.text(activity.getString(R.string.passwordShort));
            // -1 is 0xFFFFFFFF, opaque white text.
            alert.textColor(-1);
            alert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            alert.show(activity);
        } else {
            if (password.equals(passwordValidation)) {
                // Only status 1 counts as connected; any other value shows the no-connection
                // alert.
                if (SessionStore.getNetworkState(context).status == 1) {
                    View viewInput = activity.findViewById(android.R.id.content);
                    // The content root's window token is what hideSoftInputFromWindow needs to
                    // close the keyboard.
                    if (viewInput != null ) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewInput.getWindowToken(), 0);
                    }
                    // With the form gone its controls can't be tapped again, so the progress bar
                    // stays up until the callback changes the view.
                    activity.binding.formLayout.setVisibility(View.GONE);
                    activity.binding.progressBar.setVisibility(View.VISIBLE);
                    String domain = activity.getString(R.string.site_domain)+"/usuario/cc";
                    FormBody.Builder builder = new FormBody.Builder();
                    // Form keys: i carries the user id, k the activity's current password, and p
                    // the new one.
                    builder.add("i", activity.userId);
                    builder.add("k", activity.password);
                    builder.add("p", password);
                    Request request = new Request.Builder().url(domain).method("POST", builder.build()).build();
                    // enqueue runs the call asynchronously, so the callback fires on an OkHttp
                    // thread, not the UI thread.
                    activity.httpClient.newCall(request)
                            .enqueue(new ChangePasswordCallback(activity, context));
                } else {
                    Snackbar alert = Snackbar.with(context);
                    alert.text(activity.getString(R.string.noInternetConnection));
                    alert.textColor(-1);
                    alert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                    // -65536 is 0xFFFF0000, opaque red background for this alert only.
                    alert.color(-65536);
                    alert.show(activity);
                }
            } else {
                Snackbar alert = Snackbar.with(context);
                alert.text(activity.getString(R.string.passwordNotEqual));
                alert.textColor(-1);
                alert.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
                alert.show(activity);
            }
        }
    }
}
