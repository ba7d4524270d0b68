/*
 * Holds three untyped values that serve two different callbacks, each of which casts them to its
 * own types. As a Realm transaction, it treats them as an activity, a chat message and an
 * AtomicBoolean. It writes a chat row whose type depends on whether that chat is open, refreshes
 * the chat list, and then sets the flag if the message's request status advances. As a string
 * callback, it treats them as a blocked-users screen, a RecyclerView and a Typeface, parses the
 * string into a profile list and posts a g3_2 to the UI thread.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;

import com.appodeal.ads.g3_2;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.BlockedUsersActivity;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import db.ChatMessage;
import app.session.UserDataStore;
import androidx.recyclerview.widget.RecyclerView;

public final class f_2 implements UserDataStore.StringCallback, io.realm.Realm.Transaction {

  public final Object c;

  public final Object d;

  public final Object e;

  /**
   * The meaning of each argument depends on which callback will run; arguments of the wrong kind
   * fail with a ClassCastException at the casts.
   */
  public f_2(Object o, Object u, Object v) {
    c = o;
    d = u;
    e = v;
  }

  @Override
  public final void execute(io.realm.Realm realm) {
    MainActivity activity = (MainActivity) c;
    ChatMessage message = (ChatMessage) d;
    AtomicBoolean flag = (AtomicBoolean) e;
    String chatId;
    String name;
    int type;
    // Type 28 is used when the chat is open and 22 otherwise; every other argument is the same in
    // both branches.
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
    // The flag is only ever set to true here, never cleared, so a caller can read it after the
    // transaction to learn whether the status advanced.
    if (UserDataStore.advanceRequestStatus(realm, messageChatId, messageId)) {
      flag.set(true);
    }
  }

  @Override
  public final void onString(String s) {
    BlockedUsersActivity event = (BlockedUsersActivity) c;
    RecyclerView view = (RecyclerView) d;
    Typeface parseType = (Typeface) e;
    event.blockedUsers = (List) event.jsonMapper.fromJson(s, UserDataStore.profileListType);
    event.runOnUiThread(new g3_2(event, view, parseType, 2));
  }

}
