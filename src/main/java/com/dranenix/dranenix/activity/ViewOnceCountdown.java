package com.dranenix.dranenix.activity;

import android.os.CountDownTimer;

import db.ChatMessage;
import db.ProgressData;
import db.VideoEntry;

/**
 * Countdown of a view-once photo in the media viewer: the ring (ProgressData on snapCountdown)
 * drains over the time left, the time left is kept per photo (item.senderId, its reference) in
 * MainActivity.messageList, and at the end the entry is stored as 0 and the viewer closes. Long/Medium/ShortViewCountdown are the
 * 10 s, 5 s and 2 s kinds.
 */
public class ViewOnceCountdown extends CountDownTimer {
    public final MainActivity.MediaLoader holder;
    public final long totalMillis;
    public final ProgressData progress;
    public final ChatMessage item;

    public ViewOnceCountdown(MainActivity.MediaLoader holder, long totalMillis, ProgressData progress, ChatMessage item) {
        super(totalMillis, 50);
        this.holder = holder;
        this.totalMillis = totalMillis;
        this.progress = progress;
        this.item = item;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        progress.setLevel((int) (millisUntilFinished * 100 / totalMillis));
        holder.activity.chatBinding.snapCountdown.invalidate();
        for (VideoEntry e : holder.activity.messageList) {
            if (e.userId != null && e.userId.equals(item.senderId)) e.remaining = millisUntilFinished;
        }
    }

    @Override
    public void onFinish() {
        progress.setLevel(0);
        MainActivity.updateTimedEntry(holder.activity, item.senderId, 0);
        holder.activity.onBackPressed();
    }
}
