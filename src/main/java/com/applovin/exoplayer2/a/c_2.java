package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.util.concurrent.CountDownLatch;

import app.session.UserDataStore;

/**
 * Keeps the stored password (the account key sent as "k") on the settings screen as userToken,
 * then releases one slot of the settings latch.
 */
public final class c_2 implements UserDataStore.StringCallback {
    public final SettingsActivity activity;
    public final CountDownLatch latch;

    public c_2(SettingsActivity activity, CountDownLatch latch) {
        this.activity = activity;
        this.latch = latch;
    }

    @Override
    public final void onString(String value) {
        activity.userToken = value;
        latch.countDown();
    }
}
