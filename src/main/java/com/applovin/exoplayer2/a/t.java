/*
 * A callback whose int selector c matters only to the supplier method; the other methods ignore
 * it. It reads a single long from a cursor and supplies either a static factory's value or a new
 * single-thread scheduled executor. It also delegates extractor creation to static helpers, takes
 * one argument without acting on it, and forwards an invocation with its flags to a static method.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.net.Uri;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;

import java.util.Map;
import java.util.concurrent.Executors;

import eventstore.r;

public final class t implements p_2.b_2, l_2, com.criteo.publisher.s_2.a_2, r.a_2, d7.a_2.a_3 {

    public final int c;

    public t(int i) {
        this.c = i;
    }

    /**
     * Advances the cursor by one row and reads column 0 as a long. An empty cursor yields 0 rather
     * than null.
     */
    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        p4.b_2 encoding = r.h;
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    /**
     * Selector 2 returns the static factory's value. Every other selector creates a fresh
     * single-threaded scheduled executor on each call.
     */
    @Override
    public final Object a() {
        switch (this.c) {
            case 2:
                return com.criteo.publisher.s_2.A1();
            default:
                return Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return b0_2.a(this, uri, map);
    }

    /**
     * Does nothing with the argument.
     */
    @Override
    public final void b(d7.b_2 b_2Var) {
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.a_2.b();
    }

    /**
     * Casts the object and passes it, together with the flags, to a static method in this package.
     */
    @Override
    public final void invoke(Object obj, m_2 flags) {
        a_2.i0((b_2) obj, flags);
    }
}
