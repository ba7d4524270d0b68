package app.callbacks;

import android.content.Context;
import android.graphics.Color;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

/**
 * Starts an async write with no callbacks, shows a user-not-found notice and leaves the screen
 * without waiting for the write to finish.
 */
public final class UserNotFoundRunnable implements Runnable
{
    public final MainActivity activity;
    public final String userId;
    public final String alias;

    @Override
    public final void run()
    {
        activity.realm.executeTransactionAsync(new r6.b_2(activity, userId, alias, 1), null, null);

        Context context = activity.context;
        o9.a_2 builder = new o9.a_2(context);
        builder.d(activity.getString(R.string.userNotFound));
        builder.m = -1;
        builder.h = 1;
        // Dark background for the notice, with the 1 and -1 settings above.
        builder.l = Color.parseColor("#1d1d1d");
        builder.c(activity);
        activity.onBackPressed();
    }

    public UserNotFoundRunnable(MainActivity activity, String userId, String alias)
    {
        this.activity = activity;
        this.userId = userId;
        this.alias = alias;
    }
}
