/*
 * Runs after a media request fails: it hides the full-screen loading view and shows a short red
 * snackbar with white text. A 404 status gives the not-found video message, and any other code
 * gives the network error message. It changes views, so it must run on the UI thread.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.nispok.snackbar.Snackbar;

public final class VideoErrorRunnable implements Runnable {
    public final MainActivity.MediaRequestCallback owner;
    public final int statusCode;

    public VideoErrorRunnable(MainActivity.MediaRequestCallback owner, int statusCode) {
        this.owner = owner;
        this.statusCode = statusCode;
    }

    @Override
    public final void run() {
        owner.activity.chatBinding.fullScreenLoading.setVisibility(View.GONE);
        // Only exactly 404 gets the specific text; e.g. a status of 500 or 0 falls through to the
        // generic network message.
        if (statusCode == 404) {
            Snackbar notice = Snackbar.with(owner.activity.context);
            notice.text(owner.activity.getString(R.string.ovhNotFoundVideo));
            notice.textColor(Color.WHITE);
            notice.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            notice.color(Color.RED);
            notice.show(owner.activity);
        } else {
            Snackbar notice = Snackbar.with(owner.activity.context);
            notice.text(owner.activity.getString(R.string.network_error));
            notice.textColor(Color.WHITE);
            notice.duration(Snackbar.SnackbarDuration.LENGTH_SHORT);
            notice.color(Color.RED);
            notice.show(owner.activity);
        }
    }
}
