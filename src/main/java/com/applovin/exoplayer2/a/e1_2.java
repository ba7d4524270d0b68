/*
 * Gathers static methods that all have empty bodies. Each takes a b_2 listener, nearly always
 * followed by a b_2.a_2 event, plus up to four further values, and returns without reading any of
 * them. The class declares no fields, so there is no shared state and no required call order.
 * Because nothing is dereferenced, null arguments are accepted and never cause an exception.
 * Several methods share the same parameter list, so swapping one for another of the same shape
 * changes nothing at run time.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;

import java.io.IOException;

/**
 * Final and made only of static members, so nothing here keeps state between calls.
 */
public final class e1_2 {
    /**
     * A and Q take the same four parameter types and both return at once.
     */
    public static void A(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.v_2 data, final com.applovin.exoplayer2.c.h_2 other) {}

    /**
     * B, R, b0 and g0 share this signature; the exception is only received and is neither rethrown
     * nor logged here.
     */
    public static void B(final b_2 listener, final b_2.a_2 event, final Exception exception) {}

    /**
     * The time is not range-checked, so negative or zero values are accepted like any other.
     */
    public static void C(final b_2 listener, final b_2.a_2 event, final Object object, final long time) {}

    public static void D(final b_2 listener, final b_2.a_2 event, final String text) {}

    @Deprecated
    public static void E(final b_2 listener, final b_2.a_2 event, final String text, final long time) {}

    /**
     * F and U both take a string and two longs and do nothing with them.
     */
    public static void F(final b_2 listener, final b_2.a_2 event, final String text, final long time, final long otherTime) {}

    public static void G(final b_2 listener, final b_2.a_2 event, final boolean flag) {}

    @Deprecated
    public static void H(final b_2 listener, final b_2.a_2 event, final boolean flag, final int value) {}

    public static void I(final b_2 listener, final an data, final b_2.b_3 other) {}

    @Deprecated
    public static void J(final b_2 listener, final b_2.a_2 event) {}

    public static void K(final b_2 listener, final b_2.a_2 event, final int value) {}

    /**
     * L and g take an int and two longs; no ordering between the two longs is enforced because
     * neither is read.
     */
    public static void L(final b_2 listener, final b_2.a_2 event, final int value, final long time, final long otherTime) {}

    @Deprecated
    public static void M(final b_2 listener, final b_2.a_2 event, final int value, final e_2 data) {}

    public static void N(final b_2 listener, final b_2.a_2 event, final e_2 data) {}

    /**
     * O, a0 and v take the same j_2 and m_2 pair; w adds an IOException and a boolean to that pair
     * and is empty as well.
     */
    public static void O(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.h.j_2 data, final m_2 other) {}

    @Deprecated
    public static void P(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.v_2 data) {}

    public static void Q(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.v_2 data, final com.applovin.exoplayer2.c.h_2 other) {}

    public static void R(final b_2 listener, final b_2.a_2 event, final Exception exception) {}

    public static void S(final b_2 listener, final b_2.a_2 event, final String text) {}

    @Deprecated
    public static void T(final b_2 listener, final b_2.a_2 event, final String text, final long time) {}

    public static void U(final b_2 listener, final b_2.a_2 event, final String text, final long time, final long otherTime) {}

    public static void V(final b_2 listener, final b_2.a_2 event, final boolean flag) {}

    public static void W(final b_2 listener, final b_2.a_2 event, final boolean flag, final int value) {}

    @Deprecated
    public static void X(final b_2 listener, final b_2.a_2 event) {}

    public static void Y(final b_2 listener, final b_2.a_2 event, final int value) {}

    public static void Z(final b_2 listener, final b_2.a_2 event, final e_2 data) {}

    @Deprecated
    public static void a(final b_2 listener, final b_2.a_2 event) {}

    public static void a0(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.h.j_2 data, final m_2 other) {}

    /**
     * The float is not checked, so NaN or infinite values pass through without effect.
     */
    public static void b(final b_2 listener, final b_2.a_2 event, final float value) {}

    public static void b0(final b_2 listener, final b_2.a_2 event, final Exception exception) {}

    public static void c(final b_2 listener, final b_2.a_2 event, final int value) {}

    public static void c0(final b_2 listener, final b_2.a_2 event, final boolean flag) {}

    public static void d(final b_2 listener, final b_2.a_2 event, final int value, final int otherValue) {}

    public static void d0(final b_2 listener, final b_2.a_2 event) {}

    @Deprecated
    public static void e(final b_2 listener, final b_2.a_2 event, final int value, final int otherValue, final int thirdValue, final float ratio) {}

    @Deprecated
    public static void e0(final b_2 listener, final b_2.a_2 event, final int value) {}

    public static void f(final b_2 listener, final b_2.a_2 event, final int value, final long time) {}

    public static void f0(final b_2 listener, final b_2.a_2 event, final e_2 data) {}

    public static void g(final b_2 listener, final b_2.a_2 event, final int value, final long time, final long otherTime) {}

    public static void g0(final b_2 listener, final b_2.a_2 event, final Exception exception) {}

    @Deprecated
    public static void h(final b_2 listener, final b_2.a_2 event, final int value, final e_2 data) {}

    @Deprecated
    public static void h0(final b_2 listener, final b_2.a_2 event, final boolean flag) {}

    @Deprecated
    public static void i(final b_2 listener, final b_2.a_2 event, final int value, final com.applovin.exoplayer2.v_2 data) {}

    public static void i0(final b_2 listener, final b_2.a_2 event) {}

    @Deprecated
    public static void j(final b_2 listener, final b_2.a_2 event, final int value, final String text, final long time) {}

    public static void j0(final b_2 listener, final b_2.a_2 event, final int value) {}

    /**
     * k takes a single long, l takes a long followed by an int, and f takes the same two types in
     * the reverse order.
     */
    public static void k(final b_2 listener, final b_2.a_2 event, final long time) {}

    public static void k0(final b_2 listener, final b_2.a_2 event, final boolean flag) {}

    public static void l(final b_2 listener, final b_2.a_2 event, final long time, final int value) {}

    public static void l0(final b_2 listener, final b_2.a_2 event) {}

    /**
     * m pairs an ab_2 value with an int; n, o and p each take one value of type ac_2, ak or am.
     */
    public static void m(final b_2 listener, final b_2.a_2 event, final ab_2 data, final int value) {}

    public static void m0(final b_2 listener, final b_2.a_2 event, final int value) {}

    public static void n(final b_2 listener, final b_2.a_2 event, final ac_2 data) {}

    public static void n0(final b_2 listener, final b_2.a_2 event) {}

    public static void o(final b_2 listener, final b_2.a_2 event, final ak data) {}

    public static void o0(final b_2 listener, final b_2.a_2 event) {}

    public static void p(final b_2 listener, final b_2.a_2 event, final am data) {}

    public static void q(final b_2 listener, final b_2.a_2 event, final an.a_2 data) {}

    /**
     * r is the only method with two an.e_2 values plus an int; identical or null values are
     * accepted alike because nothing compares them.
     */
    public static void r(final b_2 listener, final b_2.a_2 event, final an.e_2 data, final an.e_2 other, final int value) {}

    public static void s(final b_2 listener, final b_2.a_2 event, final e_2 data) {}

    public static void t(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.g.a_2 data) {}

    /**
     * u takes an ad_2 and a j.h_2 value, neither of which is read.
     */
    public static void u(final b_2 listener, final b_2.a_2 event, final ad_2 data, final com.applovin.exoplayer2.j.h_2 other) {}

    public static void v(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.h.j_2 data, final m_2 other) {}

    /**
     * The IOException is not thrown, so the caller continues normally after the call whatever the
     * flag says.
     */
    public static void w(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.h.j_2 data, final m_2 other, final IOException exception, final boolean flag) {}

    public static void x(final b_2 listener, final b_2.a_2 event, final m_2 data) {}

    /**
     * x and y each take one value, an m_2 and an o_2 respectively, and ignore it.
     */
    public static void y(final b_2 listener, final b_2.a_2 event, final o_2 data) {}

    @Deprecated
    public static void z(final b_2 listener, final b_2.a_2 event, final com.applovin.exoplayer2.v_2 data) {}
}
