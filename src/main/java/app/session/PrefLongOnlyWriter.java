package app.session;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/**
 * Like the long writer, but with no callback: the value is set on an editable copy of the
 * preferences and that copy is returned wrapped; nothing is notified.
 */
public final class PrefLongOnlyWriter implements Function<Preferences, Single<Preferences>> {
    public final Preferences.Key<Long> key;
    public final long value;

    public PrefLongOnlyWriter(Preferences.Key<Long> key, long value) {
        this.key = key;
        this.value = value;
    }

    @Override public final Single<Preferences> apply(Preferences p) {
        MutablePreferences editor = p.toMutablePreferences();
        editor.set(key, value);
        return Single.just(editor);
    }
}
