/*
 * Serves as an RxJava Function that maps a Preferences snapshot to a Single holding a mutable copy
 * with one boolean key set; the input snapshot itself is not edited, only its toMutablePreferences
 * copy.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Function;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import io.reactivex.rxjava3.core.Single;

public final class PrefBoolOnlyWriter implements Function {
    public final Preferences.Key key;
    public final boolean value;

    public PrefBoolOnlyWriter(Preferences.Key key, boolean value) {
        this.key = key;
        this.value = value;
    }

    @Override public final Object apply(Object o) {
        Preferences p = (Preferences) o;
        MutablePreferences editor = p.toMutablePreferences();
        // Autoboxed because MutablePreferences.set takes the key's object type.
        Boolean boxed = value;
        // The key check runs before set, so a null key stops apply before the copy is edited.
        Intrinsics.checkNotNullParameter(key, "key");
        editor.set(key, boxed);
        return Single.just(editor);
    }
}
