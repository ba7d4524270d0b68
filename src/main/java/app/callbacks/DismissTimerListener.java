/*
 * Restarts the story auto-advance timer on a FullProfileActivity when a dialog over it is
 * dismissed, but only if a story is selected (selectedStory above -1). The timer is built from the
 * story count and the selected index and stored back in storySwipeTimer.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.FullProfileActivity;

public final class DismissTimerListener implements DialogInterface.OnDismissListener {
    public final FullProfileActivity activity;

    public DismissTimerListener(FullProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.activity.selectedStory > -1) {
            // Both values divide by stories.size(), so the list must be non-empty whenever
            // selectedStory is set. For example, 4 stories with story 2 selected give an interval
            // of 250 and a total of 2*1000/4 = 500.
            long interval = 1000L / (long) this.activity.stories.size();
            long total = (long) this.activity.selectedStory * 1000L / (long) this.activity.stories.size();
            this.activity.storySwipeTimer = new ProfileLoadTimer(this.activity, interval, total).start();
        }
    }
}
