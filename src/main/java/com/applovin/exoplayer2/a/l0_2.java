/*
 * Sets a MainActivity's limitReached when the count given at construction is at least 2 and the
 * delivered boolean is false. For example, count 1 or a true value leaves the flag untouched, and
 * nothing here ever clears it.
 */
package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;

public final class l0_2 implements UserDataStore.BoolCallback {

  public final Object d;

  public final int c;

  public l0_2(Object o, int u) {
    d = o;
    c = u;
  }

  @Override
  public final void onBool(boolean b) {
    MainActivity activity = (MainActivity) d;
    if (c >= 2 && !b) {
      activity.limitReached = true;
    }
  }
}
