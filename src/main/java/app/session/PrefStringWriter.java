package app.session;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Function;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import io.reactivex.rxjava3.core.Single;

// Sets a string value on a mutable copy of the preferences, reports success
// through the callback and returns the copy wrapped.
public final class PrefStringWriter implements Function {
    public final Preferences.Key key;
    public final String value;
    public final UserDataStore.BoolCallback callback;

    public PrefStringWriter(Preferences.Key key, String value, UserDataStore.BoolCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override public final Object apply(Object o) {
        Preferences p = (Preferences) o;
        // All edits go to the mutable copy, which is also the object that gets returned.
        MutablePreferences editor = p.toMutablePreferences();
        Intrinsics.checkNotNullParameter(key, "key");
        editor.set(key, value);
        // The callback always receives true, and it runs before this method returns the edited
        // copy.
        callback.onBool(true);
        return Single.just(editor);
    }
}
