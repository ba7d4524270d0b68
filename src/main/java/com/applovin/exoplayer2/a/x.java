package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import db.ChatMessage;
import io.realm.Realm;
import model.MessageRecord;

/**
 * A view-once photo or video is being shown: its stored record turns "opened" (photo 3/51/52/53
 * to 8, video 57 to 58) and the shared flag tells the success callback that a record changed.
 */
public final class x implements Realm.Transaction {
    public final MainActivity.MediaLoader loader;
    public final AtomicBoolean found;
    public final ChatMessage item;

    public x(MainActivity.MediaLoader loader, AtomicBoolean found, ChatMessage item) {
        this.loader = loader;
        this.found = found;
        this.item = item;
    }

    @Override
    public final void execute(Realm realm) {
        MessageRecord record = realm.where(MessageRecord.class).equalTo("uid", item.id).findFirst();
        if (record == null) {
            return;
        }
        int type = record.getType();
        if (type == 3 || type == 51 || type == 52 || type == 53) {
            record.setType(8);
            found.set(true);
        } else if (type == 57) {
            record.setType(58);
            found.set(true);
        }
    }
}
