package app.session;

import rd.c_2;
import u0.d_2;

// Reads one value from a preferences snapshot; kind 0 reads a long key,
// any other kind an int key.
public final class PrefReader implements c_2 {
    public final d_2.a_2 key;
    public final int kind;

    public PrefReader(d_2.a_2 key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override public final Object apply(Object o) {
        d_2 p = (d_2) o;
        // Both branches pass the same key to p.b, so kind changes nothing about the lookup. The
        // result is returned unconverted.
        switch (kind) {
            case 0: {
                d_2.a_2 longKey = key;
                return p.b(longKey);
            }
            default: {
                d_2.a_2 intKey = key;
                return p.b(intKey);
            }
        }
    }
}
