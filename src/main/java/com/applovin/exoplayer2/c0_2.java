package com.applovin.exoplayer2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import app.session.UserDataStore;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * Functions over the preferences snapshot. Tag 8 reads the logged-in flag; a store that never had
 * it gives null, which fails the read so the reader can fall back to the old settings file.
 * Tag 9 (and any other) empties an editable copy and returns it wrapped.
 */
public final class c0_2 implements Function {
    public final int tag;

    public c0_2(int tag) {
        this.tag = tag;
    }

    @Override
    public final Object apply(Object o) {
        Preferences prefs = (Preferences) o;
        switch (tag) {
            case 8:
                return prefs.get(UserDataStore.userLoggedIn);
            default: {
                MutablePreferences editor = prefs.toMutablePreferences();
                editor.clear();
                return Single.just(editor);
            }
        }
    }
}
