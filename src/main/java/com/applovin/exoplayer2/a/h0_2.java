package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.dranenix.dranenix.activity.ChangePasswordActivity;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;

/**
 * The single field is cast to a different type by each callback. Construct it with the type the
 * invoked callback expects.
 */
public final class h0_2 implements p_2.a_2, UserDataStore.StringCallback, io.realm.a0_2.b_2.b_3 {

  public final Object c;

  public h0_2(Object o) {
    c = o;
  }

  @Override
  public final void onString(String s) {
    ((ChangePasswordActivity) c).password = s;
  }

  /**
   * This replays a tap on the action button, running whatever click handler that button has.
   */
  @Override
  public final void onSuccess() {
    ((MainActivity) c).binding.actionButton.performClick();
  }

  @Override
  public final void invoke(Object o) {
    a_2.c0((b_2.a_2) c, (b_2) o);
  }
}
