/*
 * Acts as an RxJava Function that copies a Preferences snapshot into MutablePreferences, stores
 * one int under the given key and returns the copy in a Single, reporting to no callback.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Function;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import io.reactivex.rxjava3.core.Single;

public final class PrefIntWriter implements Function {
    public final Preferences.Key key;
    public final int value;

    public PrefIntWriter(Preferences.Key key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override public final Object apply(Object o) {
        Preferences p = (Preferences) o;
        MutablePreferences editor = p.toMutablePreferences();
        // Boxed to Integer because set takes the key's object type; with a raw Preferences.Key the
        // compiler does not check that the key really holds ints.
        Integer boxed = value;
        Intrinsics.checkNotNullParameter(key, "key");
        editor.set(key, boxed);
        return Single.just(editor);
    }
}
