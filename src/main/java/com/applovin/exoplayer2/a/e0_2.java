package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import db.ChatMessage;
import io.realm.Realm;

/**
 * After the queued message was written to the realm: when the transaction marked it for sending,
 * the message is sent to its partner.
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
            activity.sendMessage(item.userId, item.messageId);
        }
    }
}
