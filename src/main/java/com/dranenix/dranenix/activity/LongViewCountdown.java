package com.dranenix.dranenix.activity;

import db.ChatMessage;
import db.ProgressData;

/** Countdown of a view-once photo sent with the 10 s timer (see ViewOnceCountdown). */
public final class LongViewCountdown extends ViewOnceCountdown {
    public LongViewCountdown(MainActivity.MediaLoader holder, long totalMillis, ProgressData progress, ChatMessage item) {
        super(holder, totalMillis, progress, item);
    }
}
