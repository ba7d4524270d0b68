package app.callbacks;

import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

/**
 * Reports a failed video load by the status code it is given.
 */
public final class VideoErrorRunnable implements Runnable {
    public final MainActivity.MediaCallback owner;
    public final int statusCode;

    public VideoErrorRunnable(MainActivity.MediaCallback owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        // The loading indicator is hidden for every status code.
        owner.activity.playerBinding.loadingIndicator.setVisibility(View.GONE);
        // Only 404 gets the not-found text. Every other code shows the network error, and the two
        // branches differ only in the message.
        if (statusCode == 404) {
            o9.a_2 notice = new o9.a_2(owner.activity.context);
            notice.d(owner.activity.getString(R.string.ovhNotFoundVideo));
            notice.m = Color.WHITE;
            notice.h = 1;
            notice.l = Color.RED;
            notice.c(owner.activity);
        } else {
            o9.a_2 notice = new o9.a_2(owner.activity.context);
            notice.d(owner.activity.getString(R.string.network_error));
            notice.m = Color.WHITE;
            notice.h = 1;
            notice.l = Color.RED;
            notice.c(owner.activity);
        }
    }
}
