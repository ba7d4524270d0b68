/*
 * Acts as a single callback object for three hooks on MainActivity: an integer result, a Realm
 * transaction and that transaction's success. An integer of 2 restarts the app from its launch
 * activity, 1 clears notifications and opens the sign-up screen, and other values do nothing. The
 * transaction refreshes the activity's chats in the given Realm for every mode, and success
 * finishes the activity.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import app.session.UserDataStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.realm.Realm;

public final class LogoutCallback implements UserDataStore.IntCallback, Realm.Transaction.OnSuccess, Realm.Transaction {
    public final MainActivity activity;
    public final int mode;

    public LogoutCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onInt(int val) {
        if (val == 2) {

            final Context context = activity.context;
            Log.d("RandoInfo", "RESTARTING THE APP");
            FirebaseCrashlytics.getInstance().recordException(new Throwable("REBIRTH TRIGGERED"));
            Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(Intent.makeRestartActivityTask(mStartActivity.getComponent()));

            // The restart intent is handed to the system before exit(0) ends this process, and
            // exit never returns, so the val == 1 check below is not reached after a restart.
            java.lang.Runtime.getRuntime().exit(0);

        }

        if (val == 1) {
            activity.cancelNotifications(true);
            activity.startActivity(new Intent(activity.context, WelcomeSignUpActivity.class));
            activity.finish();
        }
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.mode) {
            default: {
                activity.refreshChats(realm);
            }
        }
    }

    @Override
    public final void onSuccess() {
        activity.finish();
    }
}
