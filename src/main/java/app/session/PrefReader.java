package app.session;

import io.reactivex.rxjava3.functions.Function;
import androidx.datastore.preferences.core.Preferences;

// Reads one value from a preferences snapshot; kind 0 reads a long key,
// any other kind an int key.
public final class PrefReader implements Function {
    public final Preferences.Key key;
    public final int kind;

    public PrefReader(Preferences.Key key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override public final Object apply(Object o) {
        Preferences p = (Preferences) o;
        // Both branches pass the same key to p.get, so kind changes nothing about the lookup. The
        // result is returned unconverted.
        switch (kind) {
            case 0: {
                return p.get(key);
            }
            default: {
                return p.get(key);
            }
        }
    }
}
