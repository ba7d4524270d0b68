package app.session;

import bf.l_2;
import rd.c_2;
import u0.d_2;
import wd.b_2;

/**
 * Like the boolean writer, but with no callback: the value is set on the copy and nothing is
 * notified.
 */
public final class PrefBoolOnlyWriter implements c_2 {
    public final d_2.a_2 key;
    public final boolean value;

    public PrefBoolOnlyWriter(d_2.a_2 key, boolean value) {
        this.key = key;
        this.value = value;
    }

    @Override public final Object apply(Object o) {
        d_2 p = (d_2) o;
        d_2.a_2 k = key;
        boolean v = value;
        u0.a_2 editor = p.c();
        u0.a_2 mutable = editor;
        boolean b = v;
        Boolean boxed = b;
        l_2.f(k, "key");
        mutable.e(k, boxed);
        return new b_2<>(editor);
    }
}
