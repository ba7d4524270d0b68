package com.appodeal.ads.unified.tasks;

import com.dranenix.dranenix.activity.SettingsActivity;

import app.callbacks.ResponseCallback;
import app.callbacks.UploadCallback;
import app.session.UserDataStore;
import io.realm.Realm;

/**
 * Callbacks by kind. 1 ({@link UploadCallback}) and 2 ({@link ResponseCallback}): OnSuccess of
 * their Realm write, closing the activity's Realm if the activity was destroyed meanwhile.
 * 3 ({@link SettingsActivity}): the stored e-mail address, shown in the settings screen.
 */
public final class a_2 implements Realm.Transaction.OnSuccess, UserDataStore.StringCallback {
    public final Object c;
    public final int kind;

    public a_2(Object c, int kind) {
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 1: {
                UploadCallback owner = (UploadCallback) c;
                if (owner.activity.isDestroyed()) owner.activity.realm.close();
                break;
            }
            case 2: {
                ResponseCallback owner = (ResponseCallback) c;
                if (owner.activity.isDestroyed()) owner.activity.realm.close();
                break;
            }
        }
    }

    @Override
    public void onString(String value) {
        switch (kind) {
            case 3: {
                SettingsActivity activity = (SettingsActivity) c;
                activity.runOnUiThread(() -> activity.binding.emailAddress.setText(value));
                break;
            }
        }
    }
}
