/*
 * Fills a SettingsActivity from whichever callback fires: an int becomes minAge and a string
 * becomes alias, and each assignment is followed by a latch count-down. With a latch created with
 * count 2, the waiting thread resumes only after both values have arrived, and each value is
 * assigned before its count-down so it is visible then.
 */
package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.SettingsActivity;

import java.util.concurrent.CountDownLatch;

import app.session.UserDataStore;

public final class n_2 implements UserDataStore.StringCallback,
    UserDataStore.IntCallback {

  public final Object c;

  public final Object d;

  public n_2(Object o, Object u) {
    c = o;
    d = u;
  }

  @Override
  public void onInt(int value) {
    SettingsActivity event = (SettingsActivity) c;
    CountDownLatch latch = (CountDownLatch) d;
    event.minAge = value;
    latch.countDown();
  }

  @Override
  public void onString(String value) {
    SettingsActivity event = (SettingsActivity) c;
    CountDownLatch latch = (CountDownLatch) d;
    event.alias = value;
    latch.countDown();
  }
}
