/*
 * Writes the whole hours left of a ban, from two timestamps in seconds, into a text overlay and
 * makes it visible.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import com.dranenix.dranenix.R;

import java.text.MessageFormat;

import app.ui.binding.TextOverlayBinding;

public final class BanCountdownRunnable implements Runnable {
    public final TextOverlayBinding holder;
    public final long now;
    public final long since;
    public final Context context;

    public BanCountdownRunnable(final TextOverlayBinding holder, final Context context,
                         final long now, final long since) {
        this.holder = holder;
        this.context = context;
        this.now = now;
        this.since = since;
    }

    /**
     * The seconds math works as follows: 3600*24*3 is 259200. With now - since = 90000 it gives
     * (259200 - 90000)/60/60 = 169200/3600 = 47, because integer division drops the part hour.
     * Once more than 72 hours have passed, the count is negative.
     */
    @Override
    public void run() {
        // Hours left of a 72-hour ban.
        holder.textView.setText(
                MessageFormat.format(
                        "{0} {1} hs", context.getString(R.string.banHardLeft),
                        ((3600 * 24 * 3) - (now - since)) / 60 / 60
                )
        );
        // The text is set before the view is shown, so the old text never appears.
        holder.textView.setVisibility(View.VISIBLE);
    }
}
