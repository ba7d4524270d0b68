package com.applovin.exoplayer2.a;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.session.UserDataStore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * Sets an int value on an editable copy of the preferences, reports true through the callback
 * before the copy is returned, and returns it wrapped.
 */
public final class c0_2 implements Function<Preferences, Single<Preferences>> {
    public final Preferences.Key<Integer> key;
    public final int value;
    public final UserDataStore.BoolCallback callback;

    public c0_2(Preferences.Key<Integer> key, int value, UserDataStore.BoolCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final Single<Preferences> apply(Preferences prefs) {
        MutablePreferences editor = prefs.toMutablePreferences();
        editor.set(key, value);
        callback.onBool(true);
        return Single.just(editor);
    }
}
