/*
 * Holds two values used in one of two ways. As an int callback, it writes the number into a
 * MainActivity's ageMax and then releases a latch. As a Realm transaction, it upserts the chat row
 * described by a ChatItem.
 */
package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.CountDownLatch;

import db.ChatItem;
import app.session.UserDataStore;

public final class h_2 implements UserDataStore.IntCallback, io.realm.Realm.Transaction {

  public final Object c;

  public final Object d;

  public h_2(Object o, Object u) {
    c = o;
    d = u;
  }

  @Override
  public final void onInt(int s) {
    MainActivity event = (MainActivity) c;
    CountDownLatch latch = (CountDownLatch) d;
    event.ageMax = s;
    // Counting down after the assignment means the thread released by the latch sees ageMax
    // already set.
    latch.countDown();
  }

  @Override
  public final void execute(io.realm.Realm realm) {
    MainActivity activity = (MainActivity) c;
    ChatItem item = (ChatItem) d;
    // The fifth argument is fixed to "N", while every other value comes from the item.
    UserDataStore.upsertChat(realm, item.chatId, item.name, item.type, item.text, "N", item.detail, item.time,
        item.count, false, false);
  }
}
