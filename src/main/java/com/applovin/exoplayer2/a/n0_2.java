package com.applovin.exoplayer2.a;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserDataStore;

/**
 * Hands a read string to the waiting thread: the reference is set, then the latch released.
 */
public final class n0_2 implements UserDataStore.StringCallback {

  public final Object c;

  public final Object d;

  public n0_2(Object o, Object u) {
    c = o;
    d = u;
  }

  @Override
  public final void onString(String s) {
    AtomicReference outParam = (AtomicReference) c;
    CountDownLatch latch = (CountDownLatch) d;
    // The result is published before countDown, so the waiter can read the reference right after
    // await returns.
    outParam.set(s);
    latch.countDown();
  }
}
