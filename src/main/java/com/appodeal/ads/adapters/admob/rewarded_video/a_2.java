package com.appodeal.ads.adapters.admob.rewarded_video;

import com.dranenix.dranenix.activity.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import app.callbacks.PageSwitchListener;
import app.callbacks.UploadResponseCallback;
import app.session.UserDataStore;
import db.ContainsEntry;
import io.realm.Realm;

/**
 * One target and a tag (R8 merged lambdas). As a StringCallback: 2 (MainActivity) loads the
 * stored blocked-users list into blockedList. As a Realm OnSuccess: 3 (UploadResponseCallback)
 * and 4 (MainActivity.MediaSeenCallback) close the realm when the activity is already destroyed.
 * As a Realm transaction: 5 (PageSwitchListener) rebuilds the chat list from the realm.
 */
public final class a_2 implements UserDataStore.StringCallback, Realm.Transaction, Realm.Transaction.OnSuccess {
    public final Object c;
    public final int d;

    public a_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void onString(String value) {
        MainActivity activity = (MainActivity) this.c;
        try {
            // An empty or unreadable value leaves the list the activity started with.
            List<ContainsEntry> list = activity.jsonMapper.fromJson(value, UserDataStore.profileListType);
            if (list != null) {
                activity.blockedList = list;
            }
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public final void onSuccess() {
        MainActivity activity;
        switch (this.d) {
            case 3:
                activity = ((UploadResponseCallback) this.c).activity;
                break;
            default:
                activity = ((MainActivity.MediaSeenCallback) this.c).mainActivity;
                break;
        }
        if (activity.isDestroyed()) {
            activity.realm.close();
        }
    }

    @Override
    public final void execute(Realm realm) {
        ((PageSwitchListener) this.c).activity.refreshChats(realm);
    }
}
