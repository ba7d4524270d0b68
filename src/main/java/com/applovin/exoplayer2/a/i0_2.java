/*
 * Inside a Realm transaction, deletes the chat whose id is given, then posts a MainStateRunnable
 * to the UI thread. It then refreshes the chat list with the same Realm and posts a
 * MainUpdateRunnable.
 */
package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;

import app.callbacks.MainStateRunnable;
import callbacks.MainUpdateRunnable;
import app.session.UserDataStore;

public final class i0_2 implements io.realm.Realm.Transaction {

  public final Object c;

  public final Object d;

  public i0_2(Object o, Object u) {
    c = o;
    d = u;
  }

  @Override
  public final void execute(io.realm.Realm realm) {
    MainActivity activity = (MainActivity) c;
    String chatId = (String) d;
    UserDataStore.deleteChat(realm, chatId);
    activity.runOnUiThread(new MainStateRunnable(activity, 1));
    activity.refreshChats(realm);
    activity.runOnUiThread(new MainUpdateRunnable(activity, 1));
  }
}
