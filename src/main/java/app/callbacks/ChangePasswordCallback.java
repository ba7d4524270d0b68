/*
 * Receives the password-change HTTP result on OkHttp's worker thread and moves both outcomes onto
 * the UI thread through runnables built from this callback and the context.
 */
package app.callbacks;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.content.Context;

import com.dranenix.dranenix.activity.ChangePasswordActivity;

import app.tasks.QueryRunnable;

import java.io.IOException;

public final class ChangePasswordCallback implements Callback {

    public final ChangePasswordActivity activity;
    public final Context context;

    public ChangePasswordCallback(ChangePasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // Only network-level failures (IOException) arrive here; any HTTP status, including
        // errors, goes to onResponse.
        activity.runOnUiThread(new a0.j_2(1, this, context));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        activity.runOnUiThread(new QueryRunnable(this, response, context, 3));
        // Closing the response returns its connection to OkHttp.
        response.close();
    }
}
