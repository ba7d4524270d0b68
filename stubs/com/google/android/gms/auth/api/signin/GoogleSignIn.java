// Stand-in for play-services-auth GoogleSignIn (Google sign-in cannot run here). No account is ever
// cached. A result intent counts as a signed-in account only when it carries the String extras
// "idToken" (and optionally "email", "expiresAt" in seconds); otherwise the task fails with
// ApiException status 12501 (sign-in cancelled), as for a cancelled sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("idToken") == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        long expiresAt = data.getLongExtra("expiresAt", System.currentTimeMillis() / 1000L + 3600L);
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra("idToken"), data.getStringExtra("email"), expiresAt));
    }
}
