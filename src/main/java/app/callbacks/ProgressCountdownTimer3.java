/*
 * Counts down a timed chat message on MainActivity and redraws the timer view every 100 ms with a
 * progress level. When time runs out it sets the message's timed entry to 0 and then triggers the
 * activity's back handling.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;
import db.ProgressData;

public final class ProgressCountdownTimer3 extends CountDownTimer {
    public final long totalMillis;
    public final ChatMessage match;
    public final ProgressData progressBar;
    public final MainActivity activity;

    public ProgressCountdownTimer3(MainActivity activity, long totalTimerTime, ProgressData progressBar, long t, ChatMessage match) {
        super(totalTimerTime, 100);
        this.activity = activity;
        this.progressBar = progressBar;
        this.totalMillis = t;
        this.match = match;
    }

    @Override
    public final void onFinish() {
        MainActivity.updateTimedEntry(activity, match.messageId, 0);
        activity.onBackPressed();

    }

    @Override
    public final void onTick(long timePassed) {
        // CountDownTimer passes the time still remaining, so the level falls toward 0; e.g. 3000
        // ms left of 6000 gives 50. A totalMillis of 0 would throw ArithmeticException here.
        progressBar.setLevel((int) (timePassed * 100 / totalMillis));
        activity.chatBinding.timerView.invalidate();
    }
}
