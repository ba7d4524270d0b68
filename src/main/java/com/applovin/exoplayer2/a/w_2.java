package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import java.util.concurrent.CountDownLatch;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;

/**
 * Tag and two values (R8 merged lambdas). As a Realm transaction: 5 (MainActivity.MediaSeenCallback,
 * media id): the received media record with that id turns "opened" (photo 3/51/52/53 to 8, video
 * 57 to 58, voice note 21 to 22). As a StringCallback: 6 (SettingsActivity, latch): keeps the
 * stored bio in the field bio and counts the latch down.
 */
public final class w_2 implements Realm.Transaction, UserDataStore.StringCallback {
    public final int c;
    public final Object d;
    public final Object e;

    public w_2(int tag, Object first, Object second) {
        this.c = tag;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void execute(Realm realm) {
        MessageRecord record = realm.where(MessageRecord.class).equalTo("m", (String) this.e).findFirst();
        if (record == null) {
            return;
        }
        int type = record.getType();
        if (type == 3 || type == 51 || type == 52 || type == 53) {
            record.setType(8);
        } else if (type == 57) {
            record.setType(58);
        } else if (type == 21) {
            record.setType(22);
        }
    }

    @Override
    public final void onString(String value) {
        SettingsActivity activity = (SettingsActivity) this.d;
        activity.bio = value;
        ((CountDownLatch) this.e).countDown();
    }
}
