/*
 * Stores one object whose meaning depends on which callback fires. A delivered string becomes a
 * ChangePasswordActivity's password, while a successful Realm transaction clicks a MainActivity's
 * action button. The object must match the callback in use, or the cast fails.
 */
package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.ChangePasswordActivity;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;

public final class h0_2 implements UserDataStore.StringCallback, io.realm.Realm.Transaction.OnSuccess {

  public final Object c;

  public h0_2(Object o) {
    c = o;
  }

  @Override
  public final void onString(String s) {
    ((ChangePasswordActivity) c).password = s;
  }

  @Override
  public final void onSuccess() {
    ((MainActivity) c).binding.actionButton.performClick();
  }
}
