package com.dranenix.dranenix.activity;

import android.os.CountDownTimer;

/**
 * Runs while one story is on screen in FullProfileActivity: it advances storyProgress through
 * this story's share of the bar (share and offset are in thousandths of the bar, as computed by
 * showStory), then moves on to the next story.
 */
public final class StoryCountDownTimer extends CountDownTimer {
    public final FullProfileActivity activity;
    public final long durationMs;
    public final long share;
    public final long offset;

    public StoryCountDownTimer(FullProfileActivity activity, long durationMs, long share, long offset) {
        super(durationMs, 50);
        this.activity = activity;
        this.durationMs = durationMs;
        this.share = share;
        this.offset = offset;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long elapsed = durationMs - millisUntilFinished;
        activity.binding.storyProgress.setProgress((int) (elapsed * share / durationMs + offset));
    }

    @Override
    public void onFinish() {
        activity.binding.storyProgress.setProgress((int) (share + offset));
        activity.loadStoryImage(false);
    }
}
