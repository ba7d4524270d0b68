/*
 * Handles the back key while the reply input is focused. It drops focus and resumes the story
 * progress timer at the position of the entry being shown. The timer restarts only when there is a
 * current item and no timer is already running, and only if that item is found in the activity's
 * cards.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.EditTextBackEvent;

import db.ChatRoom;
import db.MessageEntry;

public final class SearchFocusBackHandler implements EditTextBackEvent.OnBackPressedListener {
    public final MainActivity activity;

    public SearchFocusBackHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.chatBinding.replyInput.clearFocus();
        if (activity.currentItem.id != null && activity.progressTimer == null) {
            for (int i = 0; i < activity.cards.size(); i++) {
                ChatRoom c = activity.cards.get(i);
                for (int i2 = 0; i2 < c.messages.size(); i2++) {
                    MessageEntry m1 = c.messages.get(i2);
                    // The first match stops the search. If the current id is in no card, the timer
                    // is not restarted.
                    if (m1.id.equals(activity.currentItem.id)) {
                        // Restart the progress timer from the position of the current entry
                        long countDownInterval = 1000 / c.messages.size();
                        long startTime = i2 * 1000L / c.messages.size();
                        ProgressCountdownTimer2 timer = new ProgressCountdownTimer2(activity, countDownInterval, startTime);
                        activity.progressTimer = timer.start();
                        return;
                    }
                }
            }
        }
    }
}
