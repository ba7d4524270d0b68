package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranenix.dranenix.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.UserDataStore;
import model.MessageRecord;

/** The conversation's jobs, from the launcher with a stored session, against the Backend on 8090. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp") // room for every row of a conversation
public class ConversationJobsTest extends ChatJobs {

  // ------------------------------------------------------------------ the jobs

  @Test
  public void aTextConversationBothWays() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    a.binding.messageInput.append("H"); // the first key tells Ana that the user types
    a.binding.messageInput.append("i");
    a.binding.sendButton.performClick();
    a.binding.messageInput.setText("  ");
    a.binding.sendButton.performClick(); // blank: not sent
    a.binding.messageInput.setText("How are you?");
    a.binding.sendButton.performClick();
    waitFor(() -> rows(a).equals(Arrays.asList("Hi | <time>  \u2713", "How are you? | <time>  \u2713"))); // in order, within one second
    assertEquals(Arrays.asList("11", "2", "2"), codes(ana));
    assertTrue(Arrays.asList(server.pushes(ana).get(1).get("m"), server.pushes(ana).get(2).get("m")).containsAll(Arrays.asList("Hi", "How are you?"))); // sent side by side

    post("/chats/esc", ana, "d", me); // Ana types and has seen both
    post("/chats/cv", ana, "d", me);
    deliverPushes(me);
    waitFor(() -> a.binding.typingDots.getVisibility() == View.VISIBLE
        && rows(a).containsAll(Arrays.asList("Hi | <time>  \u2713\u2713", "How are you? | <time>  \u2713\u2713")));
    say(ana, "Fine"); // and answers twice
    say(ana, "And you?");
    deliverPushes(me);
    waitFor(() -> rows(a).size() == 4 && rows(a).subList(2, 4).equals(Arrays.asList("Fine | <time>", "And you? | <time>")));
    assertEquals(View.GONE, a.binding.typingDots.getVisibility());
    waitFor(() -> codes(ana).stream().filter("1"::equals).count() == 2); // each seen in the open chat

    longPress(a.binding.messageList.getChildAt(rows(a).indexOf("Fine | <time>"))); // reply to it
    assertEquals("Fine", a.binding.footerText.getText().toString());
    a.binding.messageInput.setText("Good");
    a.binding.sendButton.performClick();
    waitFor(() -> codes(ana).size() == 6);
    assertEquals("Good", server.pushes(ana).get(5).get("m"));
    assertEquals("u" + "Fine".hashCode(), server.pushes(ana).get(5).get("r"));
    assertEquals(View.GONE, a.binding.quoteBar.getVisibility());

    Robolectric.setupContentProvider(Screenshots.class, "media");
    app.getContentResolver().notifyChange(Uri.parse("content://media/external/images/media/Screenshot_1.png"), null);
    waitFor(() -> codes(ana).size() == 7 && rows(a).contains(app.getString(R.string.chatScreenshot) + " | <time>  \u2713"));
    assertEquals("4", codes(ana).get(6));

    post("/chats/er", ana, "d", me, "r", "3", "uid", "u9", "t", String.valueOf(System.currentTimeMillis() / 1000)); // a reaction to the profile
    say(ana, server.base() + "/tenor/media/g2.gif"); // and a GIF
    deliverPushes(me);
    waitFor(() -> rows(a).containsAll(Arrays.asList(app.getString(R.string.reactionReceived) + " " + app.getString(R.string.desc_reactLove) + " | <time>", "GIF | <time>")));
  }

  @Test
  public void aFailedMessageAndAChatAreDeletedFromTheirLongPress() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    server.stop();
    a.binding.messageInput.setText("Lost");
    a.binding.sendButton.performClick();
    waitFor(() -> rows(a).equals(Arrays.asList("Lost | <time>  \u2757")));
    server = startBackend();
    longPress(a.binding.messageList.getChildAt(0)); // offers to send it again (OK) or not (No: deleted)
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    waitFor(() -> rows(a).isEmpty());

    a.onBackPressed();
    waitFor(() -> a.chatMode == 1 && laidOut(a.binding.chatsRecycler, 2)); // the chat and the list's end row
    longPress(a.binding.chatsRecycler.getChildAt(0)); // asks to delete the chat
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> chatCount() == 0 && a.chatAdapter2.messages.isEmpty());
  }

  @Test
  public void blockUnblockAndReportFromTheConversation() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    a.binding.messageInput.setText("Hi");
    a.binding.sendButton.performClick();
    say(ana, "Hello");
    deliverPushes(me);
    waitFor(() -> rows(a).size() == 2);
    choose(a, 1); // block: the chat closes and leaves the device
    waitFor(() -> a.chatMode == 1 && stored(UserDataStore.blocked).contains(ana) && chatCount() == 0);
    say(ana, "Still there?");
    deliverPushes(me);
    settle(1000);
    assertEquals(0, chatCount());
    assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

    reopen(a);
    assertTrue(a.blocked);
    int relayed = server.pushes(ana).size();
    a.binding.messageInput.setText("Bye"); // not sent to a blocked member
    a.binding.sendButton.performClick();
    settle(300);
    assertTrue(rows(a).isEmpty());
    assertEquals(relayed, server.pushes(ana).size());
    choose(a, 1); // unblock
    waitFor(() -> a.chatMode == 1 && !stored(UserDataStore.blocked).contains(ana));
    say(ana, "Hello again");
    deliverPushes(me);
    waitFor(() -> chatCount() == 1);

    reopen(a);
    assertFalse(a.blocked);
    choose(a, 2); // report as spam: the backend has it and the user is blocked again
    waitFor(() -> !server.reports().isEmpty() && stored(UserDataStore.blocked).contains(ana));
    assertEquals(Arrays.asList(me, "U", ana, "S"), server.reports().get(0));
    waitFor(() -> texts(a.getWindow().getDecorView()).contains(app.getString(R.string.reportSent)));
  }

  @Test
  public void aChatIsSavedAndUnsavedFromItsMenu() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    pick(a, 0); // save the chat
    waitFor(() -> stored(UserDataStore.saveChat).contains(ana));
    reopen(a);
    assertTrue(a.chatStarred);
    pick(a, 0); // and no longer
    waitFor(() -> !stored(UserDataStore.saveChat).contains(ana));
  }

  // ------------------------------------------------------------------ the rules they rest on

  @Test
  public void aMessageCountsAsSeenWhileItsChatIsOpenHoweverLongAndNotOnceItIsClosed() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    store.setLong(UserDataStore.chattingWithKeep, System.currentTimeMillis() - 60000); // as if opened a minute ago
    settle(1500);
    say(ana, "Still here?");
    deliverPushes(me);
    waitFor(() -> rows(a).size() == 1 && codes(ana).contains("1"));
    assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

    a.onBackPressed();
    waitFor(() -> a.chatMode == 1);
    say(ana, "Gone?");
    deliverPushes(me);
    waitFor(() -> shadowOf(notifications()).size() == 1);
    assertEquals("Gone?", shadowOf(notifications()).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    assertEquals(Arrays.asList("1"), codes(ana));
  }

  @Test
  public void aChangeDuringARunningSyncWaitsForItAndTheLastStateShows() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    int[] inserted = {0};
    a.messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeInserted(int start, int count) {
        inserted[0] += count;
      }
    });
    inRealm(r -> {
      MessageRecord m = r.createObject(MessageRecord.class);
      m.setUid("x");
      m.setUserId(ana);
      m.setText("hello");
      m.setTime(System.currentTimeMillis() / 1000);
      m.setType(12); // sending
    });
    shadowOf(Looper.getMainLooper()).idle(); // the change listener starts a sync
    Thread.sleep(300); // it has read the chat; its rows wait for the main thread
    inRealm(r -> r.where(MessageRecord.class).equalTo("uid", "x").findFirst().setType(14)); // sent
    a.updateChat(false); // as the change listener does
    waitFor(() -> !a.loadingMessages && a.messageAdapter.messages.get(0).type == 14 && laidOut(a.binding.messageList, 1));
    assertEquals(1, inserted[0]);
  }

  // ------------------------------------------------------------------ helpers

  /** Back on the users page (a swipe), the partner's row opens the chat again. */
  private static void reopen(MainActivity a) throws InterruptedException {
    a.binding.viewPager.setCurrentItem(1, false);
    waitFor(() -> a.chatMode == 0 && laidOut(a.binding.usersRecycler, 1));
    tap(a.binding.usersRecycler.getChildAt(0).findViewById(R.id.alias));
    waitFor(() -> a.chatMode == 2 && !a.loadingMessages);
  }

  /** Picks an item of the open chat's options menu that asks first (all but save) and confirms it. */
  private static void choose(MainActivity a, int item) {
    pick(a, item);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Picks an item of the open chat's options menu (save, block/unblock, report spam, picture, language). */
  private static void pick(MainActivity a, int item) {
    a.binding.mainMenuButton.performClick();
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    shadowOf(menu.getListView()).performItemClick(item);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The open conversation as shown: each row's text and its line (the clock time as <time>, marks, reaction). */
  private static List<String> rows(MainActivity a) {
    List<String> out = new ArrayList<>();
    RecyclerView list = a.binding.messageList;
    if (list.hasPendingAdapterUpdates() || list.isLayoutRequested()) return out;
    for (int i = 0; i < list.getChildCount(); i++) {
      List<String> t = texts(list.getChildAt(i));
      out.add(t.get(0) + " | " + t.get(1).replaceFirst("^\\d{1,2}:\\d{2}( [AP]M)?", "<time>"));
    }
    return out;
  }


  /** The device's image store as far as the screenshot watcher reads it: each image's name is its URI's last segment. */
  public static final class Screenshots extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DISPLAY_NAME});
      c.addRow(new Object[] {uri.getLastPathSegment()});
      return c;
    }

    @Override
    public String getType(Uri uri) {
      return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
