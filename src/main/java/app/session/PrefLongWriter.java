/*
 * Copies a Preferences snapshot into MutablePreferences, stores one long under the key, calls the
 * callback and returns the edited copy wrapped in a Single.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Function;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import io.reactivex.rxjava3.core.Single;

public final class PrefLongWriter implements Function {
    public final Preferences.Key key;
    public final long value;
    public final UserDataStore.BoolCallback callback;

    public PrefLongWriter(Preferences.Key key, long value, UserDataStore.BoolCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override public final Object apply(Object o) {
        Preferences p = (Preferences) o;
        MutablePreferences editor = p.toMutablePreferences();
        // Boxed to Long; since Preferences.Key is raw here, a key declared for another type is not
        // caught at compile time.
        Long boxed = value;
        Intrinsics.checkNotNullParameter(key, "key");
        editor.set(key, boxed);
        // Always reports true, after the in-memory set and before the Single is built; a failing
        // key check means the callback is never called.
        callback.onBool(true);
        return Single.just(editor);
    }
}
