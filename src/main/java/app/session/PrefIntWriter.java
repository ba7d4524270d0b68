package app.session;

import bf.l_2;
import rd.c_2;
import u0.d_2;
import wd.b_2;

/**
 * Same as the string writer but for an int value. It has no callback, so nothing is notified.
 */
public final class PrefIntWriter implements c_2 {
    public final d_2.a_2 key;
    public final int value;

    public PrefIntWriter(d_2.a_2 key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override public final Object apply(Object o) {
        d_2 p = (d_2) o;
        d_2.a_2 k = key;
        int v = value;
        u0.a_2 editor = p.c();
        u0.a_2 mutable = editor;
        int i = v;
        Integer boxed = i;
        l_2.f(k, "key");
        mutable.e(k, boxed);
        return new b_2<>(editor);
    }
}
