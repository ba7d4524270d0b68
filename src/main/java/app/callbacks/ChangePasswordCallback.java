package app.callbacks;

import android.content.Context;

import com.dranenix.dranenix.activity.ChangePasswordActivity;

import ei.g0_2;
import ei.g_2;

import java.io.IOException;

public final class ChangePasswordCallback implements g_2 {

    public final ChangePasswordActivity activity;
    public final Context context;

    public ChangePasswordCallback(ChangePasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void b(IOException e) {
        // A network failure is handled on the UI thread with the context.
        activity.runOnUiThread(new a0.j_2(1, this, context));
    }

    @Override
    public final void e(g0_2 response) {
        // The response is passed to a UI-thread runnable and closed right after posting.
        activity.runOnUiThread(new j1.n_2(this, response, context, 3));
        response.close();
    }
}
