/*
 * Counts down 5000 ms in 50 ms ticks, filling one message's segment of the progress bar, and then
 * moves to the adjacent message.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.dranenix.dranenix.activity.MainActivity;

public final class MessageProgressTimer extends CountDownTimer
{
    public final MainActivity activity;
    /**
     * Amount the bar advances over the full 5000 ms.
     */
    public final long startProgress;
    /**
     * Bar value at the start of the countdown.
     */
    public final long startOffset;

    @Override
    public final void onFinish()
    {
        activity.moveToAdjacentMessage(false);
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        // Scale the elapsed time into this message's share of the bar
        long progress = (int) (5000 - millisUntilFinished) * startProgress / 5000 + startOffset;
        // Example: with startProgress 250, startOffset 500 and 2500 ms left, 2500 * 250 / 5000 =
        // 125, plus 500 gives 625. The product is formed before the division, so truncation
        // happens only once.
        activity.chatBinding.progressBar.setProgress((int) progress);
    }

    public MessageProgressTimer(MainActivity activity, long progress, long offset)
    {
        super(5000, 50);
        this.activity = activity;
        startProgress = progress;
        startOffset = offset;
    }
}
