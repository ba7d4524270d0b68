package com.applovin.exoplayer2.i;

import com.dranenix.dranenix.activity.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import app.callbacks.PageSwitchListener;
import app.session.UserDataStore;
import db.VideoEntry;
import io.realm.Realm;

/**
 * One target and a tag (R8 merged lambdas). As a StringCallback: 5 (MainActivity) loads the
 * stored remaining view times of view-once media (UserDataStore.countDown) into messageList. As a
 * Realm OnSuccess: 7 (PageSwitchListener) closes the realm when the activity is already destroyed.
 */
public final class n_2 implements UserDataStore.StringCallback, Realm.Transaction.OnSuccess {
    public final Object c;
    public final int d;

    public n_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void onString(String value) {
        MainActivity activity = (MainActivity) this.c;
        try {
            // An empty or unreadable value leaves the list the activity started with.
            List<VideoEntry> list = activity.jsonMapper.fromJson(value, UserDataStore.videoListType);
            if (list != null) {
                activity.messageList = list;
            }
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public final void onSuccess() {
        MainActivity activity = ((PageSwitchListener) this.c).activity;
        if (activity.isDestroyed()) {
            activity.realm.close();
        }
    }
}
