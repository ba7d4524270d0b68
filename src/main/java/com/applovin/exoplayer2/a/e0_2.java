package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import db.ChatMessage;
import eventstore.SettingsLatchCallback;
import io.realm.Realm;

/**
 * After a received voice note turned listened (TaskRunner kind 2): when the transaction advanced
 * its record, its sender is told (SettingsLatchCallback).
 */
public final class e0_2 implements Realm.Transaction.OnSuccess {
    public final MainActivity activity;
    public final AtomicBoolean flag;
    public final ChatMessage item;

    public e0_2(MainActivity activity, AtomicBoolean flag, ChatMessage item) {
        this.activity = activity;
        this.flag = flag;
        this.item = item;
    }

    @Override
    public final void onSuccess() {
        if (flag.get()) {
            new SettingsLatchCallback(activity, item).onSuccess();
        }
    }
}
