/*
 * Handles two navigation buttons. Mode 0 scrolls the message list one item back from the adapter's
 * selected position; mode 1 and any other value scroll the stories list to the top.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;

public final class PagerNavigationListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public PagerNavigationListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int j = activity.messageAdapter.selectedPosition;
                // There is nothing before position 0, so no scroll happens there; for example,
                // selected 3 scrolls to 2.
                if (j > 0) {
                    activity.binding.messageList.smoothScrollToPosition(j - 1);
                }
                break;
            case 1:
            default:
                activity.binding.storiesRecycler.smoothScrollToPosition(0);
        }
    }
}
