/*
 * Drives the story progress bar across a fixed 5-second window, with a tick every 50 ms. When the
 * time runs out it calls moveToAdjacentMessage(false) on the activity.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.dranenix.dranenix.activity.MainActivity;

public final class ProgressCountdownTimer2 extends CountDownTimer {
    public final long progressRange;
    public final long progressOffset;
    public final MainActivity activity;

    public ProgressCountdownTimer2(MainActivity activity, long progressRange, long progressOffset) {
        super(5000L, 50L);
        this.activity = activity;
        this.progressRange = progressRange;
        this.progressOffset = progressOffset;
    }

    @Override
    public void onFinish() {
        this.activity.moveToAdjacentMessage(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Scales the elapsed part of the 5 s window into the progress range, shifted by the offset.
        int progress = (int) ((int) (millisUntilFinished * -1L + 5000L) * this.progressRange / 5000L + this.progressOffset);
        // For example, with a range of 1000 and an offset of 2000, at 2000 ms left the elapsed
        // time is 3000, giving 3000 * 1000 / 5000 + 2000 = 2600.
        this.activity.chatBinding.storyProgress.setProgress(progress);
    }
}
