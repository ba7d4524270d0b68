package app.session;

import bf.l_2;
import rd.c_2;
import u0.d_2;
import wd.b_2;

/**
 * Sets a boolean value on an editable copy of the preferences and returns that copy wrapped.
 */
public final class PrefBoolWriter implements c_2 {
    public final d_2.a_2 key;
    public final boolean value;
    public final UserDataStore.BoolCallback callback;

    public PrefBoolWriter(d_2.a_2 key, boolean value, UserDataStore.BoolCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override public final Object apply(Object o) {
        d_2 p = (d_2) o;
        d_2.a_2 k = key;
        boolean v = value;
        UserDataStore.BoolCallback cb = callback;
        u0.a_2 editor = p.c();
        u0.a_2 mutable = editor;
        boolean b = v;
        Boolean boxed = b;
        l_2.f(k, "key");
        mutable.e(k, boxed);
        // Always reports true, and does so before the edited copy is returned.
        cb.onBool(true);
        return new b_2<>(editor);
    }
}
