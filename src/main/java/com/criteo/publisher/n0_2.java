package com.criteo.publisher;

import com.dranenix.dranenix.activity.SettingsActivity;

import app.callbacks.UploadCallback;
import app.session.UserDataStore;
import io.realm.Realm;

/**
 * Two callbacks under one class, chosen by the object it is built with: for an
 * {@link UploadCallback}, the OnSuccess of its Realm write (closes the activity's Realm if the
 * activity was destroyed meanwhile); for a {@link SettingsActivity}, the reader of the stored
 * "save chats" setting, handed to ActionRunnable on the UI thread (sets the switch, the result and
 * the listener that stores each change).
 */
public final class n0_2 implements Realm.Transaction.OnSuccess, UserDataStore.BoolCallback {
    public final Object c;

    public n0_2(Object c) {
        this.c = c;
    }

    @Override
    public void onSuccess() {
        UploadCallback owner = (UploadCallback) c;
        if (owner.activity.isDestroyed()) owner.activity.realm.close();
    }

    @Override
    public void onBool(boolean value) {
        SettingsActivity activity = (SettingsActivity) c;
        activity.runOnUiThread(new app.callbacks.ActionRunnable(1, activity, value));
    }
}
