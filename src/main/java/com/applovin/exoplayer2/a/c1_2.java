package com.applovin.exoplayer2.a;

import app.callbacks.MainRequestCallback;
import io.realm.Realm;

/**
 * Holds one object {@link #c}: TakePicActivity2 keeps itself here ({@code weakActivity}), and a
 * {@link MainRequestCallback} uses it as the OnSuccess of its Realm write, closing the activity's
 * Realm if the activity was destroyed meanwhile.
 */
public final class c1_2 implements Realm.Transaction.OnSuccess {
    public final Object c;

    public c1_2(Object c) {
        this.c = c;
    }

    @Override
    public void onSuccess() {
        MainRequestCallback owner = (MainRequestCallback) c;
        if (owner.activity.isDestroyed()) owner.activity.realm.close();
    }
}
