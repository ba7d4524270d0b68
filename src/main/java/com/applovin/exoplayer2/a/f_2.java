package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;

import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.p_2;
import com.appodeal.ads.g3_2;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.BlockedUsersActivity;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import db.ChatMessage;
import eventstore.EventStore;
import app.session.UserDataStore;
import ui.BlockedUsersView;
import v4.DroppedEvent;

/**
 * One holder serves several callback types. Each callback casts the three fields to different
 * types, so the constructor arguments must match the callback that will actually run, or a
 * ClassCastException follows.
 */
public final class f_2 implements p_2.a_2, EventStore.Operation, UserDataStore.StringCallback, io.realm.a0_2.b_2 {

  public final Object c;

  public final Object d;

  public final Object e;

  public f_2(Object o, Object u, Object v) {
    c = o;
    d = u;
    e = v;
  }

  @Override
  public final Object apply(Object o) {
    EventStore store = (EventStore) c;
    String sql = (String) d;
    String query = (String) e;
    SQLiteDatabase db = (SQLiteDatabase) o;
    // The first statement runs before the query, so the query sees its changes.
    SQLiteStatement statement = db.compileStatement(sql);
    statement.execute();
    Cursor cursor = db.rawQuery(query, null);
    try {
      // Every row the query returns is reported as dropped, with the int in column 0 and the
      // string in column 1. An empty result reports nothing.
      do {
        if (!cursor.moveToNext()) {
          break;
        }
        int id = cursor.getInt(0);
        String payload = cursor.getString(1);
        store.recordDropped(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, payload);
      } while (true);
    } finally {
      // The cursor is closed even if recordDropped throws.
      cursor.close();
    }
    // Rows are deleted only after they have been reported. This delete uses its own fixed
    // threshold of 16, whatever the query selected.
    SQLiteStatement delete = db.compileStatement("DELETE FROM events WHERE num_attempts >= 16");
    delete.execute();
    return null;
  }

  @Override
  public final void d(io.realm.a0_2 realm) {
    MainActivity activity = (MainActivity) c;
    ChatMessage message = (ChatMessage) d;
    AtomicBoolean flag = (AtomicBoolean) e;
    String chatId;
    String name;
    int type;
    // Both branches copy the same chatId and name. Only the type differs: 28 when the chat is
    // open, 22 otherwise.
    if (activity.isOpenChat(message.chatId)) {
      chatId = message.chatId;
      name = message.name;
      type = 28;
    } else {
      chatId = message.chatId;
      name = message.name;
      type = 22;
    }
    String text = activity.context.getString(R.string.listenAudio);
    long time = message.time;
    int count = message.count;
    UserDataStore.upsertChat(realm, chatId, name, type, text, "", "", time, count, false, false);
    activity.refreshChats(realm);
    String messageChatId = message.chatId;
    String messageId = message.messageId;
    // The flag is only ever set to true here, never cleared. The check runs after the upsert.
    if (UserDataStore.containsMessage(realm, messageChatId, messageId)) {
      flag.set(true);
    }
  }

  @Override
  public final void onString(String s) {
    BlockedUsersActivity event = (BlockedUsersActivity) c;
    BlockedUsersView view = (BlockedUsersView) d;
    Typeface parseType = (Typeface) e;
    // The parsed list replaces blockedUsers before the UI update is posted, so the posted runnable
    // reads the new list.
    event.blockedUsers = (List) event.preferences.getTyped(s, UserDataStore.profileListType);
    event.runOnUiThread(new g3_2(event, view, parseType, 2));
  }

  @Override
  public final void invoke(Object o) {
    // The stored values are passed first and the listener received here last.
    com.applovin.exoplayer2.a.a_2.N((b_2.a_2) c, (ad_2) d, (com.applovin.exoplayer2.j.h_2) e, (b_2) o);
  }
}
