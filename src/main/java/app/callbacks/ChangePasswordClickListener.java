package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.ChangePasswordActivity;

import network.SessionStore;

/**
 * Validates the new password locally, then posts it together with the user id and key.
 */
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
        // Checks run in this order: shorter than 6 characters, then mismatch with the repeat
        // field, then session status. Only the first failing check shows an alert.
        if (password.length()<6) {
            o9.a_2 alert = new o9.a_2(context);
            alert.d(activity.getString(R.string.passwordShort));
            alert.m = -1;
            alert.h = 1;
            alert.c(activity);
        } else {
            if (password.equals(passwordValidation)) {
                // Only status 1 sends the request. Any other status shows the no-connection alert
                // and sends nothing.
                if (SessionStore.getInstance(context).status == 1) {
                    View viewInput = activity.findViewById(android.R.id.content);
                    // The keyboard is hidden only when the content view was found.
                    if (viewInput != null ) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(viewInput.getWindowToken(), 0);
                    }
                    // The form stays hidden behind the progress bar until ChangePasswordCallback
                    // handles the result.
                    activity.binding.formLayout.setVisibility(View.GONE);
                    activity.binding.progressBar.setVisibility(View.VISIBLE);
                    // The endpoint is the site domain string followed by a fixed path.
                    String domain = activity.getString(R.string.site_domain)+"/usuario/cc";
                    ei.t.a_2 builder = new ei.t.a_2();
                    builder.a("i", activity.userId);
                    builder.a("k", activity.userKey);
                    builder.a("p", password);
                    // The form fields i, k and p carry the user id, key and new password.
                    ei.d0_2 request = com.amazon.device.ads.f0_2.c(domain, "POST", builder.b());
                    bf.k_2.a(activity.httpClient, activity.httpClient, request, false)
                            .s(new ChangePasswordCallback(activity, context));
                } else {
                    o9.a_2 alert = new o9.a_2(context);
                    alert.d(activity.getString(R.string.noInternetConnection));
                    alert.m = -1;
                    alert.h = 1;
                    alert.l = -65536;
                    alert.c(activity);
                }
            } else {
                o9.a_2 alert = new o9.a_2(context);
                alert.d(activity.getString(R.string.passwordNotEqual));
                alert.m = -1;
                alert.h = 1;
                alert.c(activity);
            }
        }
    }
}
