package app.session;

import bf.l_2;
import rd.c_2;
import u0.d_2;
import wd.b_2;

/**
 * Sets a long value on an editable copy of the preferences and returns that copy wrapped.
 */
public final class PrefLongWriter implements c_2 {
    public final d_2.a_2 key;
    public final long value;
    public final UserDataStore.BoolCallback callback;

    public PrefLongWriter(d_2.a_2 key, long value, UserDataStore.BoolCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override public final Object apply(Object o) {
        d_2 p = (d_2) o;
        d_2.a_2 k = key;
        long v = value;
        UserDataStore.BoolCallback cb = callback;
        u0.a_2 editor = p.c();
        u0.a_2 mutable = editor;
        long l = v;
        Long boxed = l;
        l_2.f(k, "key");
        mutable.e(k, boxed);
        // Always reports true, and does so before the edited copy is returned.
        cb.onBool(true);
        return new b_2<>(editor);
    }
}
