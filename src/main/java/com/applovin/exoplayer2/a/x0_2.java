package com.applovin.exoplayer2.a;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * Sets a string value on an editable copy of the preferences and returns that copy wrapped, like
 * the string writer but with no callback: nothing is notified.
 */
public final class x0_2 implements Function<Preferences, Single<Preferences>> {
    public final Preferences.Key<String> key;
    public final String value;

    public x0_2(Preferences.Key<String> key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Single<Preferences> apply(Preferences prefs) {
        MutablePreferences editor = prefs.toMutablePreferences();
        editor.set(key, value);
        return Single.just(editor);
    }
}
