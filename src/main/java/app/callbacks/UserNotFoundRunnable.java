/*
 * Handles a user lookup that found nobody. It queues an async realm transaction with the user id
 * and alias, shows a short user-not-found snackbar and then goes back.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Color;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.nispok.snackbar.Snackbar;

public final class UserNotFoundRunnable implements Runnable
{
    public final MainActivity activity;
    public final String userId;
    public final String alias;

    @Override
    public final void run()
    {
        // Both callbacks are null, so the outcome of the transaction is not observed here.
        activity.realm.executeTransactionAsync(new r6.b_2(activity, userId, alias, 1), null, null);

        Context context = activity.context;
        Snackbar builder = Snackbar.with(context);
        builder.text(activity.getString(R.string.userNotFound));
        // -1 is the int form of opaque white, 0xFFFFFFFF.
        builder.textColor(-1);
        builder.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
        builder.color(Color.parseColor("#1d1d1d"));
        builder.show(activity);
        // Runs immediately after show, without waiting for the snackbar to finish.
        activity.onBackPressed();
    }

    public UserNotFoundRunnable(MainActivity activity, String userId, String alias)
    {
        this.activity = activity;
        this.userId = userId;
        this.alias = alias;
    }
}
