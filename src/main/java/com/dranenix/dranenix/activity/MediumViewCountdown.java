package com.dranenix.dranenix.activity;

import db.ChatMessage;
import db.ProgressData;

/** Countdown of a view-once photo sent with the 5 s timer (see ViewOnceCountdown). */
public final class MediumViewCountdown extends ViewOnceCountdown {
    public MediumViewCountdown(MainActivity.MediaLoader holder, long totalMillis, ProgressData progress, ChatMessage item) {
        super(holder, totalMillis, progress, item);
    }
}
