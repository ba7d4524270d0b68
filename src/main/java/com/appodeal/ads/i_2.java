package com.appodeal.ads;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.CountDownLatch;

import app.callbacks.ResponseCallback;
import app.session.UserDataStore;
import io.realm.Realm;

/**
 * Two shapes (R8 merged lambdas). (MainActivity, latch) as a StringCallback: keeps the own photo
 * value read at start-up, then releases one latch slot. (ResponseCallback, partner id) as a Realm
 * transaction: the reported partner no longer exists, so the chat is marked as a deleted account
 * (status 60), dropped from the open conversation and the chat list is rebuilt.
 */
public final class i_2 implements UserDataStore.StringCallback, Realm.Transaction {
    public final Object c;
    public final Object d;

    public i_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final void onString(String value) {
        MainActivity activity = (MainActivity) this.c;
        // Written before countDown, so the thread waiting on the latch sees it.
        activity.userPhoto = value;
        ((CountDownLatch) this.d).countDown();
    }

    @Override
    public final void execute(Realm realm) {
        final MainActivity activity = ((ResponseCallback) this.c).activity;
        String partnerId = (String) this.d;
        String deleted = activity.getString(R.string.deletedAccount);
        UserDataStore.upsertChat(realm, partnerId, deleted, 60, deleted, "N", "", 0L, 0, false, false);
        activity.removeConversation(partnerId);
        activity.runOnUiThread(() -> activity.showMessage(activity.getString(R.string.userNotFound)));
        activity.refreshChats(realm);
    }
}
