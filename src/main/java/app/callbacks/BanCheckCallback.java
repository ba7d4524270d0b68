/*
 * Serves as a two-purpose store callback. onLong takes a stored ban start time and either shows a
 * countdown on the banned screen or lifts the ban and sends the user to sign-up. onString takes a
 * stored value and posts it, with an id and a token, to the server's firebase endpoint. One
 * constructor feeds both paths, so what the context and the two untyped fields hold depends on
 * which method the store will call.
 */
package app.callbacks;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import app.messaging.StatusCallback;
import app.session.UserDataStore;
import app.ui.binding.TextOverlayBinding;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.BannedActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.firebase.MessagingService;

public final class BanCheckCallback implements UserDataStore.LongCallback, UserDataStore.StringCallback {

    /**
     * For onLong this must be a BannedActivity, and for onString a MessagingService; any other
     * kind throws ClassCastException at the cast.
     */
    public final ContextWrapper context;
    /**
     * For onLong these are the TextOverlayBinding and a Context; for onString they are the user id
     * and token strings.
     */
    public final Object first, second;
    public final UserDataStore prefs;

    @Override
    public final void onLong(long response) {

        final BannedActivity activity = (BannedActivity) context;
        final TextOverlayBinding binding = (TextOverlayBinding) first;
        final Context ctx = (Context) second;
        // the ban ends three days (in seconds) after the stored time
        final long seconds = response + 259200L, timestamp = response;

        // A stored value of zero or below means no ban is on record, so nothing happens.
        if (timestamp > 0L) {

            final long today = System.currentTimeMillis() / 1000L;

            // Example: a stored 1,000,000 gives an end of 1,259,200; at a current time of
            // 1,100,000 the difference is -159,200, so the countdown runs. Once the current time
            // reaches the end, the ban is lifted.
            if (today - seconds < 0L) {
                activity.runOnUiThread(new BanCountdownRunnable(binding, ctx, today, timestamp));
            } else {
                // Both ban keys are cleared before leaving, so the next check finds no ban.
                prefs.setLong(UserDataStore.bannedHard, 0L);
                prefs.setBool(UserDataStore.banned, false);
                final Intent intent = new Intent(activity, WelcomeSignUpActivity.class);
                // NEW_TASK starts sign-up in a fresh task, and finish closes the banned screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }

        }

    }

    public BanCheckCallback(ContextWrapper contextWrapper, Object o, Object o2, UserDataStore userDataStore) {
        this.context = contextWrapper;
        this.first = o;
        this.second = o2;
        this.prefs = userDataStore;
    }

    @Override
    public final void onString(String response) {

        final MessagingService context = (MessagingService) this.context;
        final String id = (String) first, tkn = (String) second;
        final String k = response;
        final String servicerRoot = context.getString(R.string.site_domain);
        final String url = servicerRoot + "/usuario/firebase";

        final okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        formBuilder.add("i", id);
        formBuilder.add("k",k);
        formBuilder.add("tkn",tkn);
        formBuilder.add("a",context.getString(R.string.appType));

        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(url);
        builder.method("POST", formBuilder.build());

        final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        final okhttp3.Call call = client.newCall(builder.build());

        // StatusCallback receives the store and the token to handle the server's reply.
        call.enqueue(new StatusCallback(prefs, tkn));

    }

}
