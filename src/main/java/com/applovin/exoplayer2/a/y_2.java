package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.util.concurrent.CountDownLatch;

import app.session.UserDataStore;

/**
 * Keeps the stored own gender ("H"/"M") on the settings screen, then releases one slot of the
 * settings latch.
 */
public final class y_2 implements UserDataStore.StringCallback {
    public final SettingsActivity activity;
    public final CountDownLatch latch;

    public y_2(SettingsActivity activity, CountDownLatch latch) {
        this.activity = activity;
        this.latch = latch;
    }

    @Override
    public final void onString(String value) {
        activity.gender = value;
        latch.countDown();
    }
}
