package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.datastore.preferences.core.Preferences;

import com.dranenix.dranenix.R;

import database.SchemaMigration;
import eb.ChatRecord;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import model.MessageRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The chat bookkeeping rules of UserDataStore, run on the in-memory Realm as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatBookkeepingTest {
  private static final long NOW_MS = 1_700_000_000_000L;
  private static final long NOW_S = NOW_MS / 1000L;
  private static final long DAY_S = 86_400L;

  private Context context;
  private Realm realm;
  private UserDataStore store;

  @Before
  public void openRealm() {
    context = RuntimeEnvironment.getApplication();
    Realm.init(context);
    // As MainStartupTask builds it.
    RealmConfiguration config = new RealmConfiguration.Builder().schemaVersion(1L).migration(new SchemaMigration()).build();
    Realm.setDefaultConfiguration(config);
    realm = Realm.getDefaultInstance();
    realm.executeTransaction(Realm::deleteAll);
    store = new UserDataStore(context);
  }

  @After
  public void closeRealm() {
    realm.close();
  }

  @Test
  public void upsertChatCreatesTheSummaryAndALaterMessageUpdatesIt() {
    realm.executeTransaction(r -> {
      UserDataStore.upsertChat(r, "", "m0", 0, "nobody", "#111", "F", 50, 1, true, false);
      UserDataStore.upsertChat(r, "u1", "m1", 0, "hi", "#111", "F", 100, 1, true, false);
    });
    assertEquals(1, realm.where(ChatRecord.class).count());
    assertChat("u1", 0, "hi", 100, 1);
    assertEquals(1, chat("u1").getUnreadCount());

    // Empty match, photo and gender keep the stored ones; a received message adds to the unread count.
    realm.executeTransaction(r -> UserDataStore.upsertChat(r, "u1", "", 0, "how are you", "", "", 200, 2, true, false));
    assertChat("u1", 0, "how are you", 200, 2);
    ChatRecord chat = chat("u1");
    assertEquals(2, chat.getUnreadCount());
    assertEquals("m1", chat.getMatchId());
    assertEquals("#111", chat.getPhoto());
    assertEquals("F", chat.getGender());

    // A "seen" status (16) replaces the status and time but keeps the preview text.
    realm.executeTransaction(r -> UserDataStore.upsertChat(r, "u1", "", 16, "", "", "", 300, 0, false, false));
    assertChat("u1", 16, "how are you", 300, 0);
  }

  @Test
  public void aFollowUpStatusAppliesOnlyAfterItsPredecessorAndADeletedAccountFreezesTheChat() {
    realm.executeTransaction(r -> UserDataStore.upsertChat(r, "u1", "m1", 6, "photo", "#111", "F", 100, 0, true, false));
    // 58 (video opened) follows only 57, so it leaves a photo chat alone; 7 (photo opened) follows 6.
    realm.executeTransaction(r -> UserDataStore.upsertChat(r, "u1", "m1", 58, "video", "", "", 150, 0, false, false));
    assertChat("u1", 6, "photo", 100, 0);
    realm.executeTransaction(r -> UserDataStore.upsertChat(r, "u1", "m1", 7, "opened", "", "", 200, 0, false, false));
    assertChat("u1", 7, "opened", 200, 0);

    realm.executeTransaction(r -> {
      UserDataStore.upsertChat(r, "u1", "m1", 60, "deleted", "", "", 300, 5, false, false);
      UserDataStore.upsertChat(r, "u1", "m1", 0, "late", "", "", 400, 1, true, false);
      UserDataStore.upsertChat(r, "u9", "m9", 60, "deleted", "#222", "M", 300, 0, false, false);
    });
    assertChat("u1", 60, "deleted", 200, 0);
    assertNull("status 60 created a chat", chat("u9"));
  }

  @Test
  public void advanceRequestAndSentStatusMoveOneMessageOfTheMatchPerCall() {
    realm.executeTransaction(r -> {
      message(r, "a", "u1", "m1", 27, 10, "");
      message(r, "b", "u1", "m1", 21, 20, "");
      message(r, "c", "u1", "m1", 57, 30, "");
      message(r, "d", "u1", "m2", 21, 40, "");
    });
    boolean[] moved = new boolean[5];
    realm.executeTransaction(r -> {
      moved[0] = UserDataStore.advanceRequestStatus(r, "u1", "m1");
      assertEquals(22, msg("b").getStatus());
      assertEquals(27, msg("a").getStatus());
      moved[1] = UserDataStore.advanceRequestStatus(r, "u1", "m1");
      moved[2] = UserDataStore.advanceRequestStatus(r, "u1", "m1");
      moved[3] = UserDataStore.advanceSentStatus(r, "u1", "m1");
      moved[4] = UserDataStore.advanceSentStatus(r, "u1", "m1");
    });
    assertTrue(moved[0] && moved[1] && moved[3]);
    assertFalse(moved[2] || moved[4]);
    assertEquals(28, msg("a").getStatus());
    assertEquals(58, msg("c").getStatus());
    assertEquals("another match's request moved", 21, msg("d").getStatus());
  }

  @Test
  public void expireStaleMessagesMovesStalePendingOnesDeletesOldOnesAndKeepsTheNewest32() {
    realm.executeTransaction(r -> {
      message(r, "fresh", "u1", "", 12, NOW_S - 30, "fresh");
      message(r, "stale", "u1", "", 12, NOW_S - 61, "stale");
      message(r, "oldVideo", "u1", "", 55, NOW_S - DAY_S - 100, "");
      message(r, "oldPhoto", "u1", "", 3, NOW_S - 2 * DAY_S - 100, "");
      message(r, "oldText", "u1", "", 0, NOW_S - 2 * DAY_S - 200, "old");
      for (int i = 0; i < 29; i++) message(r, "f" + i, "u1", "", 0, NOW_S - 4 * DAY_S - i, "");
      message(r, "other", "u2", "", 3, NOW_S - 3 * DAY_S, "");
    });
    realm.executeTransaction(r -> store.expireStaleMessages(r, "u1", NOW_MS));

    assertEquals(12, msg("fresh").getStatus());
    assertEquals(13, msg("stale").getStatus());
    // 34 messages: the two oldest fall outside the newest 32, two more go by age.
    for (String gone : new String[] {"oldVideo", "oldPhoto", "f27", "f28"}) assertNull(gone, msg(gone));
    assertNotNull(msg("oldText"));
    assertNotNull(msg("f26"));
    assertEquals(30, realm.where(MessageRecord.class).equalTo("i", "u1").count());
    assertNotNull("another conversation was pruned", msg("other"));
  }

  @Test
  public void expireStaleMessagesRefreshesAChatLeftPendingFromItsLastMessage() {
    realm.executeTransaction(r -> {
      UserDataStore.upsertChat(r, "text", "", 12, "sending", "#111", "F", NOW_S - 120, 0, false, false);
      message(r, "t", "text", "", 12, NOW_S - 120, "hey");
      UserDataStore.upsertChat(r, "voice", "", 23, "sending", "#111", "F", NOW_S - 120, 0, false, false);
      message(r, "v", "voice", "", 23, NOW_S - 120, "AUD_1.m4a");
      UserDataStore.upsertChat(r, "recent", "", 12, "sending", "#111", "F", NOW_S - 3, 0, false, false);
      message(r, "x", "recent", "", 0, NOW_S - 120, "x");
    });
    realm.executeTransaction(r -> {
      for (String id : new String[] {"text", "voice", "recent"}) store.expireStaleMessages(r, id, NOW_MS);
    });
    // 13 (stale 12) is in textStatusCodes: the chat takes the text; 24 (stale 23) gets the voice-note label.
    assertChat("text", 13, "hey", NOW_S - 120, 0);
    assertChat("voice", 24, context.getString(R.string.audio), NOW_S - 120, 0);
    assertChat("recent", 12, "sending", NOW_S - 3, 0);
  }

  @Test
  public void deleteChatRemovesTheChatAndItsMessagesOnly() {
    realm.executeTransaction(r -> {
      UserDataStore.upsertChat(r, "u1", "m1", 0, "hi", "#111", "F", 100, 1, true, false);
      UserDataStore.upsertChat(r, "u2", "m2", 0, "yo", "#222", "M", 100, 1, true, false);
      message(r, "a", "u1", "m1", 0, 100, "hi");
      message(r, "b", "u1", "m1", 1, 90, "earlier");
      message(r, "c", "u2", "m2", 0, 100, "yo");
    });
    realm.executeTransaction(r -> UserDataStore.deleteChat(r, "u1"));
    assertNull(chat("u1"));
    assertEquals(0, realm.where(MessageRecord.class).equalTo("i", "u1").count());
    assertNotNull(chat("u2"));
    assertNotNull(msg("c"));
  }

  @Test
  public void anAsyncTransactionReportsSuccessOrErrorOnTheMainLooper() throws Exception {
    AtomicReference<Object> outcome = new AtomicReference<>();
    realm.executeTransactionAsync(
        r -> UserDataStore.upsertChat(r, "u1", "m1", 0, "hi", "#111", "F", 100, 1, true, false),
        () -> outcome.set("success"), outcome::set);
    assertEquals("success", await(outcome));
    assertNotNull(chat("u1"));

    IllegalStateException boom = new IllegalStateException("boom");
    outcome.set(null);
    realm.executeTransactionAsync(r -> {
      UserDataStore.deleteChat(r, "u1");
      throw boom;
    }, () -> outcome.set("success"), outcome::set);
    assertSame(boom, await(outcome));
    assertNotNull("a failed transaction was not rolled back", chat("u1"));
  }

  @Test
  public void createSessionWritesTheProfileAndClearSessionEmptiesTheStore() throws Exception {
    Thread writer = new Thread(() -> store.createSession("pass", "id1", "a@b.c", "Ann", 25, "F", "M", 20, 30, "bio", "#123"));
    writer.setDaemon(true);
    writer.start();
    writer.join(5000);
    assertFalse("createSession never returned", writer.isAlive());
    AtomicReference<Object> read = new AtomicReference<>();
    store.getString(UserDataStore.userId, read::set);
    assertEquals("id1", read.get());
    store.getInt(UserDataStore.agePrefMax, read::set);
    assertEquals(30, read.get());
    store.getBool(UserDataStore.userLoggedIn, read::set);
    assertEquals(true, read.get());
    context.getSharedPreferences("DraneNix0_Q4vG", Context.MODE_PRIVATE).edit().putString("k", "v").commit();

    store.clearSession();
    Preferences left = store.preferenceStore.data().blockingFirst();
    assertTrue(left.asMap().toString(), left.asMap().isEmpty());
    assertTrue(context.getSharedPreferences("DraneNix0_Q4vG", Context.MODE_PRIVATE).getAll().isEmpty());
  }

  private static Object await(AtomicReference<Object> outcome) throws InterruptedException {
    for (int i = 0; i < 100 && outcome.get() == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return outcome.get();
  }

  private static void message(Realm r, String uid, String userId, String matchId, int status, long time, String text) {
    MessageRecord m = r.createObject(MessageRecord.class);
    m.setUid(uid);
    m.setUserId(userId);
    m.setExtra(matchId);
    m.setStatus(status);
    m.setTimestamp(time);
    m.setText(text);
  }

  private MessageRecord msg(String uid) {
    return realm.where(MessageRecord.class).equalTo("uid", uid).findFirst();
  }

  private ChatRecord chat(String userId) {
    return realm.where(ChatRecord.class).equalTo("i", userId).findFirst();
  }

  private void assertChat(String userId, int status, String text, long timestamp, int newMessages) {
    ChatRecord chat = chat(userId);
    assertNotNull("no chat " + userId, chat);
    assertEquals(status, chat.getStatus());
    assertEquals(text, chat.getText());
    assertEquals(timestamp, chat.getTimestamp());
    assertEquals(newMessages, chat.getNewMessages());
  }
}
