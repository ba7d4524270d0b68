package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.l.p_2;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.CountDownLatch;

import db.ChatItem;
import app.session.UserDataStore;

/**
 * The two fields are cast differently by each callback, so the constructor arguments must match
 * the callback used.
 */
public final class h_2 implements p_2.a_2, UserDataStore.IntCallback, io.realm.a0_2.b_2 {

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
    // The field is written before countDown, so a thread waiting on the latch sees the new ageMax.
    event.ageMax = s;
    latch.countDown();
  }

  @Override
  public final void d(io.realm.a0_2 realm) {
    MainActivity activity = (MainActivity) c;
    ChatItem item = (ChatItem) d;
    // Unlike other upserts, this passes "N" and the item's own detail rather than empty strings.
    UserDataStore.upsertChat(realm, item.chatId, item.name, item.type, item.text, "N", item.detail, item.time,
        item.count, false, false);
  }

  @Override
  public final void invoke(Object o) {
    com.applovin.exoplayer2.a.a_2.V((b_2.a_2) c, (ac_2) d, (b_2) o);
  }
}
