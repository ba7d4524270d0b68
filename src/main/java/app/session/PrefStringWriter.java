package app.session;

import bf.l_2;
import rd.c_2;
import u0.d_2;
import wd.b_2;

// Sets a string value on a mutable copy of the preferences, reports success
// through the callback and returns the copy wrapped.
public final class PrefStringWriter implements c_2 {
    public final d_2.a_2 key;
    public final String value;
    public final UserDataStore.BoolCallback callback;

    public PrefStringWriter(d_2.a_2 key, String value, UserDataStore.BoolCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override public final Object apply(Object o) {
        d_2 p = (d_2) o;
        d_2.a_2 k = key;
        String v = value;
        UserDataStore.BoolCallback cb = callback;
        // All edits go to the copy from p.c(), which is also the object that gets returned.
        u0.a_2 editor = p.c();
        u0.a_2 mutable = editor;
        l_2.f(k, "key");
        mutable.e(k, v);
        // The callback always receives true, and it runs before this method returns the edited
        // copy.
        cb.onBool(true);
        return new b_2<>(editor);
    }
}
