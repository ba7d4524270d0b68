// Stand-in for play-services-auth GoogleSignInClient (Google sign-in cannot run here). The sign-in
// intent names Google's sign-in action, which no activity here answers, so the caller's launcher
// gets RESULT_CANCELED; signOut completes at once.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        intent.putExtra("config", options.getServerClientId());
        return intent;
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
