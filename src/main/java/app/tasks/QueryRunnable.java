package app.tasks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import alerts.AlertDialogBuilder;

import app.callbacks.ChangePasswordCallback;

import com.appodeal.ads.b4_2;
import com.appodeal.ads.i2_2;
import com.dranenix.dranenix.R;

import http.HttpResponse;

import sqlite.Query;

// Runs one of several small tasks; kind selects which one.
public final class QueryRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int kind;

    /**
     * kind picks the case in run(). target, argument and extra are cast per case, and any kind
     * above 2 is handled as a password change.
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
            case 0: {
                InterceptingDatabase database = (InterceptingDatabase) this.target;
                Query query = (Query) this.argument;
                QueryInterceptorProgram program = (QueryInterceptorProgram) this.extra;
                runtime.Checks.checkParameter(database, "this$0");
                runtime.Checks.checkParameter(query, "$query");
                runtime.Checks.checkParameter(program, "$queryInterceptorProgram");
                database.getClass();
                query.getSql();
                throw null;
            }

            case 1: {
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2) this.target,
                        (com.applovin.exoplayer2.h.q_2) this.argument, (com.applovin.exoplayer2.h.m_2) this.extra);
                return;
            }

            case 2: {
                com.appodeal.ads.m_2 loader = (com.appodeal.ads.m_2) this.target;
                b4_2 adItem = (b4_2) this.argument;
                i2_2 adTarget = (i2_2) this.extra;
                loader.b.h(adItem, adTarget);
                return;
            }

            default: {
                ChangePasswordCallback changePasswordCallback = (ChangePasswordCallback) this.target;
                HttpResponse httpResponse = (HttpResponse) this.argument;
                Context context = (Context) this.extra;
                changePasswordCallback.getClass();
                // Only HTTP 200 counts as success. Any other code, including other 2xx codes,
                // takes the error branch.
                if (httpResponse.code == 200) {
                    // Duration 0 is Toast.LENGTH_SHORT. The toast uses the passed context rather
                    // than the activity, and the activity is finished right after.
                    Toast.makeText(context, changePasswordCallback.activity.getString(R.string.passwordUpdated), 0).show();
                    changePasswordCallback.activity.finish();
                } else {
                    // The progress bar is hidden and submit is restored, so the form can be sent
                    // again after the dialog.
                    changePasswordCallback.activity.binding.progressBar.setVisibility(View.GONE);
                    changePasswordCallback.activity.binding.submitButton.setVisibility(View.VISIBLE);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                    // The same network_error message is shown for every non-200 response.
                    alertDialogBuilder.setMessage(changePasswordCallback.activity.getString(R.string.network_error));
                    alertDialogBuilder.style = 1;
                    alertDialogBuilder.show(changePasswordCallback.activity);
                }
                return;
            }
        }
    }
}
