/*
 * A 5-second countdown that ticks every 50 ms and moves the main screen's progress bar from
 * progressStart forward by up to progressRange. When it finishes, it calls
 * moveToAdjacentMessage(false).
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.dranenix.dranenix.activity.MainActivity;

public final class ProgressCountdownTimer extends CountDownTimer {
    public final MainActivity activity;
    public final long progressRange;
    public final long progressStart;

    @Override
    public final void onFinish() {
        this.activity.moveToAdjacentMessage(false);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Elapsed time is 5000 minus the time remaining. Example: range 100, start 200 and 3000 ms
        // left give elapsed 2000, then 2000*100/5000 = 40 and progress 240.
        int elapsed = (int) (-1L * millisUntilFinished + 5000L);
        long percentage = elapsed * this.progressRange / 5000L;
        int progress = (int) (percentage + this.progressStart);
        this.activity.chatBinding.progressBar.setProgress(progress);
    }

    public ProgressCountdownTimer(
            MainActivity activity,
            long progressRange,
            long progressStart) {
        super(5000L, 50L);
        this.activity = activity;
        this.progressRange = progressRange;
        this.progressStart = progressStart;
    }
}
