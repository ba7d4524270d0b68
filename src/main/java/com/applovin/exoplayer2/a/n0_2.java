package com.applovin.exoplayer2.a;

import android.content.Intent;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import intents.IntentHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserDataStore;

/**
 * The two fields are cast differently by each callback, so construct this for exactly one of them.
 */
public final class n0_2 implements p_2.a_2, OnCompleteListener, UserDataStore.StringCallback {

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

  @Override
  public final void onComplete(Task task) {
    IntentHandler handler = (IntentHandler) c;
    Intent i = (Intent) d;
    // This runs on completion whether the task succeeded or failed. The intent is finished either
    // way.
    handler.finish(i);
  }

  @Override
  public final void invoke(Object o) {
    a_2.h0((b_2.a_2) c, (m_2) d, (b_2) o);
  }
}
