package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks.ParseResultRunnable;
import app.callbacks.ParseUsersTask;
import app.callbacks.TimestampComparator;
import app.session.UserDataStore;
import db.ChatItem;
import db.UserProfile;
import server.Backend;

/** The main screen's jobs, from the launcher with a stored session, against the Backend on 8090. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's height: the users list gets room below the stories
public class MainScreenJobsTest extends LoggedInJobs {

  // ------------------------------------------------------------------ the jobs

  @Test
  public void usersAndStoriesComeFromTheBackendAndPullToRefreshFetchesAgain() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    String bob = server.createUser("Bob", "bob@x.io", "pw123456", "H", 40);
    postStory(bob);
    MainActivity a = launch();
    waitFor(() -> a.chatAdapter.items.size() == 2 && a.cards.size() == 1);
    assertEquals(ids(ana, bob), sorted(a.chatAdapter.items));
    assertEquals(bob, a.cardAdapter.stories.get(0).userId);
    assertEquals(1, a.cardAdapter.stories.get(0).messages.size());
    waitFor(() -> a.binding.usersRecycler.getChildCount() == 2 && a.binding.storiesRecycler.getChildCount() == 1);
    assertTrue(texts(a.binding.storiesRecycler).contains("Bob"));

    String cleo = server.createUser("Cleo", "cleo@x.io", "pw123456", "M", 22);
    swipeListener(a).onRefresh();
    waitFor(() -> a.chatAdapter.items.size() == 3);
    assertTrue(sorted(a.chatAdapter.items).contains(cleo));
    assertFalse(a.binding.swipeRefresh.isRefreshing());
    assertTrue(a.binding.refreshButton.isClickable());
  }

  @Test
  public void anEmptyReplyEndsTheLoadingAndAFailedOneHidesTheShimmers() throws Exception {
    MainActivity a = launch();
    waitFor(() -> a.binding.loadingView.getVisibility() == View.GONE && a.binding.refreshButton.isClickable());
    assertTrue(a.chatAdapter.items.isEmpty());
    assertTrue(a.cards.isEmpty());

    server.stop();
    swipeListener(a).onRefresh();
    waitFor(() -> a.binding.shimmerTop.getVisibility() == View.GONE && a.binding.refreshButton.isClickable());
    assertEquals(View.GONE, a.binding.shimmerBottom.getVisibility());
    assertFalse(a.binding.swipeRefresh.isRefreshing());
    assertTrue(a.chatAdapter.items.isEmpty());
    server = startBackend();

    a.binding.refreshButton.setClickable(false); // loading again, and the reply is no list
    a.binding.swipeRefresh.setRefreshing(true);
    new ParseResultRunnable(a.new ResultsCallback(true, false), true, "<html>", false).run();
    assertTrue(a.binding.refreshButton.isClickable());
    assertFalse(a.binding.swipeRefresh.isRefreshing());
  }

  @Test
  public void theChatListShowsStoredChatsNewestFirstWithTabsAndFavouritesAndOpensTheTappedOne() throws Exception {
    // Real accounts: opening a chat asks the backend for the partner, and an unknown one closes it again.
    String u1 = server.createUser("Old", "old@x.io", "pw123456", "M", 30);
    String u2 = server.createUser("New", "new@x.io", "pw123456", "H", 30);
    String u3 = server.createUser("Mid", "mid@x.io", "pw123456", "M", 30);
    inRealm(r -> {
      UserDataStore.upsertChat(r, u1, "Old", 2, "hi", "N", "M", 100, 0, false, false);
      UserDataStore.upsertChat(r, u2, "New", 2, "yo", "N", "H", 300, 0, true, false);
      UserDataStore.upsertChat(r, u3, "Mid", 2, "hey", "N", "M", 200, 0, false, false);
    });
    store.setString(UserDataStore.favorites, "[{\"userId\":\"" + u3 + "\"}]");
    MainActivity a = launch();
    a.binding.viewPager.setCurrentItem(0, false);
    waitFor(() -> a.chatAdapter2.messages.size() == 3);
    assertEquals(Arrays.asList(u2, u3, u1), chatIds(a));
    assertTrue(a.chatAdapter2.messages.get(1).favorite);
    assertFalse(a.chatAdapter2.messages.get(0).favorite);
    assertEquals("All (3)", a.binding.menuText.getText().toString());
    assertEquals("Unread (1)", a.binding.takePictureButton.getText().toString());
    assertTrue(texts(a.binding.chatsRecycler).contains("New"));

    a.binding.takePictureButton.performClick();
    waitFor(() -> a.chatAdapter2.messages.size() == 1);
    assertEquals(Arrays.asList(u2), chatIds(a));
    a.binding.menuText.performClick();
    waitFor(() -> a.chatAdapter2.messages.size() == 3 && laidOut(a.binding.chatsRecycler, 4)); // the 3 rows and the end row

    tap(a.binding.chatsRecycler.getChildAt(0));
    waitFor(() -> a.chatMode == 2);
    assertEquals(u2, a.chatUserId);
    assertEquals(View.VISIBLE, a.binding.chatLayout.getVisibility());
    assertEquals(View.GONE, a.binding.listLayout.getVisibility());
  }

  @Test
  public void aNewChatArrivingBelowTheScrolledListRaisesTheNewChatsIndicator() throws Exception {
    inRealm(r -> {
      for (int i = 0; i < 15; i++) UserDataStore.upsertChat(r, "u" + i, "User" + i, 2, "hi", "N", "M", 100 + i, 0, false, false);
    });
    MainActivity a = launch();
    a.binding.viewPager.setCurrentItem(0, false);
    waitFor(() -> a.chatAdapter2.messages.size() == 15);
    a.binding.chatsRecycler.scrollToPosition(14);
    waitFor(() -> a.binding.chatsRecycler.canScrollVertically(-1));
    assertEquals(View.GONE, a.binding.newChatsIndicator.getVisibility());

    inRealm(r -> UserDataStore.upsertChat(r, "fresh", "Fresh", 2, "hello", "N", "H", 999, 0, true, false));
    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("firebase"));
    waitFor(() -> a.chatAdapter2.messages.size() == 16);
    assertEquals("fresh", a.chatAdapter2.messages.get(0).userId);
    assertEquals(View.VISIBLE, a.binding.newChatsIndicator.getVisibility());
  }

  @Test
  public void userSearchShowsTheUsersFound() throws Exception {
    String ana = server.createUser("Anabel", "ana@x.io", "pw123456", "M", 30);
    server.createUser("Bob", "bob@x.io", "pw123456", "H", 40);
    MainActivity a = launch();
    waitFor(() -> a.replyView != null && a.chatAdapter.items.size() == 2);
    a.binding.optionsButton.performClick();
    assertEquals(View.VISIBLE, a.replyView.root.getVisibility());
    a.replyView.searchEditText.setText("nab");
    a.replyView.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key taps the search button
    waitFor(() -> a.chatAdapter.items.size() == 1);
    assertEquals(ana, a.chatAdapter.items.get(0).id);
    assertEquals(View.GONE, a.replyView.searching.getVisibility());
  }

  @Test
  public void theMainScreenOpensSettingsTheOwnStoriesAndTheCamera() throws Exception {
    MainActivity a = launch();
    ShadowActivity shadow = shadowOf(a);
    a.binding.avatarImage.performClick();
    assertStarted(shadow, SettingsActivity.class, 2009);
    a.binding.menuIcon.performClick();
    assertStarted(shadow, StoriesManagerActivity.class, 6666);
    a.binding.mediaButton.performClick();
    assertStarted(shadow, TakePicActivity2.class, 1999);
  }

  @Test
  public void settingsOpenedFromTheMainScreenShowsTheOwnProfileAndSharesTheApp() throws Exception {
    MainActivity a = launch();
    a.binding.avatarImage.performClick();
    SettingsActivity settings = follow(shadowOf(a).getNextStartedActivityForResult().intent, SettingsActivity.class);
    settings.binding.extraButton.performClick();
    Intent profile = shadowOf(settings).getNextStartedActivity();
    assertEquals(FullProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(me, profile.getStringExtra("id"));
    assertEquals(me, profile.getStringExtra("myId"));
    settings.binding.searchShareButton.performClick();
    Intent share = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals(app.getString(R.string.playLink), share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void tappingAnAvatarInTheUsersListTogglesThatFavourite() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = launch();
    waitFor(() -> a.chatAdapter.items.size() == 1 && laidOut(a.binding.usersRecycler, 1));
    View avatar = a.binding.usersRecycler.getChildAt(0).findViewWithTag("P");
    tap(avatar);
    waitFor(() -> stored(UserDataStore.favorites).contains(ana));
    assertEquals(ana, a.chatItems.get(0).userId);
    tap(avatar);
    waitFor(() -> !stored(UserDataStore.favorites).contains(ana));
    assertTrue(a.chatItems.isEmpty());

    // A long press on the avatar opens the profile and toggles nothing.
    longPress(avatar);
    waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
    assertEquals(ana, shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("id"));
    a.backgroundExecutor.submit(() -> { }).get(); // a toggle would have run by now
    assertTrue(a.chatItems.isEmpty());
  }

  @Test
  public void aPartnerWhoStopsTypingShowsAsWatchingAgain() throws Exception {
    inRealm(r -> UserDataStore.upsertChat(r, "u1", "Old", 2, "hi", "N", "M", 100, 0, false, false));
    MainActivity a = launch();
    a.binding.viewPager.setCurrentItem(0, false);
    waitFor(() -> a.chatAdapter2.messages.size() == 1 && laidOut(a.binding.chatsRecycler, 2));
    presence("watchingWho", "watching", true);
    presence("typingWho", "typing", true);
    presence("typingWho", "typing", false);
    assertEquals(View.VISIBLE, a.binding.chatsRecycler.getChildAt(0).findViewById(R.id.watching).getVisibility());
  }

  @Test
  public void loggingOutInSettingsWipesTheChatsAndTheNextStartShowsTheWelcomeScreen() throws Exception {
    inRealm(r -> UserDataStore.upsertChat(r, "u1", "Old", 2, "hi", "N", "M", 100, 0, false, false));
    MainActivity a = launch();
    a.binding.avatarImage.performClick();
    ShadowActivity.IntentForResult toSettings = shadowOf(a).getNextStartedActivityForResult();
    SettingsActivity settings = follow(toSettings.intent, SettingsActivity.class);
    SettingsActivity.signOut(settings);
    assertEquals(999, shadowOf(settings).getResultCode());
    shadowOf(a).receiveResult(toSettings.intent, 999, null);
    waitFor(a::isFinishing);
    assertEquals(0, chatCount());

    Activity next = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
    Intent welcome = AppStart.settle(next);
    assertEquals(WelcomeSignUpActivity.class.getName(), welcome.getComponent().getClassName());
  }

  @Test
  public void fromTheSecondLaunchBackOnTheMainPageAsksForAReviewOnce() throws Exception {
    store.setInt(UserDataStore.launches, 1);
    store.setBool(UserDataStore.review, false);
    MainActivity a = launch();
    waitFor(() -> a.limitReached);
    assertEquals(2, storedInt(UserDataStore.launches));
    a.onBackPressed();
    AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    assertFalse(a.limitReached);
    assertTrue(storedBool(UserDataStore.review));
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(prompt.isShowing());
    assertFalse(a.isFinishing());
  }

  @Test
  public void aStickerShortcutIsSentOnlyAfterARewardedVideoWatchedToTheEnd() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = launch();
    waitFor(() -> laidOut(a.binding.usersRecycler, 1));
    tap(a.binding.usersRecycler.getChildAt(0).findViewById(R.id.alias)); // a tap beside the avatar opens the chat
    waitFor(() -> a.chatMode == 2 && ana.equals(a.chatUserId));
    // Not premium: the ad stand-in reports the rewarded video watched to its end, and the sticker goes out.
    a.binding.shortcutButton1.performClick();
    waitFor(() -> !server.pushes(ana).isEmpty());
    assertEquals("59", server.pushes(ana).get(0).get("s"));
    assertEquals("1", server.pushes(ana).get(0).get("m"));
  }

  // ------------------------------------------------------------------ the rules they rest on

  @Test
  public void chatsSortNewestFirstByTimestampPlusOffset() {
    List<ChatItem> list = new ArrayList<>(Arrays.asList(chat("a", 100, 0), chat("b", 90, 20), chat("c", 105, 0), chat("d", 105, 0)));
    list.sort(new TimestampComparator());
    assertEquals(Arrays.asList("b", "c", "d", "a"), ids(list));
  }

  @Test
  public void tappingTheActiveTabAgainReloadsNothing() throws Exception {
    inRealm(r -> UserDataStore.upsertChat(r, "u1", "Old", 2, "hi", "N", "M", 100, 0, true, false));
    MainActivity a = launch();
    a.binding.viewPager.setCurrentItem(0, false);
    waitFor(() -> a.chatAdapter2.messages.size() == 1);
    a.binding.menuText.performClick();
    assertEquals(1, a.chatIds.size());
    a.binding.takePictureButton.performClick();
    waitFor(() -> a.chatIds.size() == 1);
    a.chatIds.add(chat("mark", 0, 0));
    a.binding.takePictureButton.performClick();
    assertEquals(2, a.chatIds.size());
    assertTrue(a.filterUnread);
  }

  @Test
  public void theLaunchCounterAddsTheWelcomeChatFirstAndAsksToRateOnTheSeventh() throws Exception {
    store.setInt(UserDataStore.launches, 0);
    MainActivity first = launch();
    waitFor(() -> chatCount() == 1);
    assertEquals(1, storedInt(UserDataStore.launches));
    assertFalse(first.hasRated);
    first.finish();

    store.setInt(UserDataStore.launches, 6);
    MainActivity seventh = launch();
    assertTrue(seventh.hasRated);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.enjoyingApp)));
  }

  @Test
  public void aUsersReplyWithAStoryBeforeAUserShowsBothAndTheGenderPictureWhenTheThumbnailFails() throws Exception {
    MainActivity a = launch();
    a.usersJson = new JSONArray("[{\"id\":\"s1\",\"origen\":\"7\",\"alias\":\"Sue\",\"pic\":\"N\",\"genero\":\"M\",\"fecha\":1,"
        + "\"camera\":\"N\",\"songTitle\":\"\",\"songArtist\":\"\",\"songCover\":\"\",\"songUrl\":\"\",\"verified\":\"N\"},"
        + "{\"identificador\":\"9\",\"alias\":\"Zed\",\"edad\":20,\"genero\":\"H\",\"ultvez\":0,\"foto\":\"a1b2c3\",\"tags\":\"\",\"bio\":\"\"}]");
    new ParseUsersTask(a, false).run();
    waitFor(() -> a.chatAdapter.items.size() == 1 && a.cards.size() == 1 && laidOut(a.binding.usersRecycler, 1));
    assertEquals("Zed", a.chatAdapter.items.get(0).alias);
    ImageView avatar = a.binding.usersRecycler.getChildAt(0).findViewWithTag("P");
    waitFor(() -> avatar.getDrawable() == a.chatAdapter.maleDrawable); // no thumbnail on the server
  }

  @Test
  public void aUsersReplyWithAnUnknownEntryPostsNothing() throws Exception {
    server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = launch();
    waitFor(() -> a.chatAdapter.items.size() == 1);
    a.usersJson = new JSONArray("[{\"identificador\":\"9\",\"alias\":\"Zed\",\"edad\":20,\"genero\":\"H\",\"ultvez\":0,"
        + "\"foto\":\"N\",\"tags\":\"\",\"bio\":\"\"},{\"what\":1}]");
    new ParseUsersTask(a, false).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, a.chatAdapter.items.size());
    assertEquals("Ana", a.chatAdapter.items.get(0).alias);
  }

  // ------------------------------------------------------------------ helpers

  /** A partner starts or stops typing or watching, as the push worker tells the main screen. */
  private void presence(String who, String flag, boolean on) {
    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("typing_watching").putExtra(who, "u1").putExtra(flag, on));
    shadowOf(Looper.getMainLooper()).idle();
  }


  private static SwipeRefreshLayout.OnRefreshListener swipeListener(MainActivity a) {
    return ReflectionHelpers.getField(a.binding.swipeRefresh, "mListener");
  }

  private static ChatItem chat(String id, long timestamp, long offset) {
    ChatItem c = new ChatItem();
    c.userId = id;
    c.timestamp = timestamp;
    c.timeOffset = offset;
    return c;
  }

  private static List<String> ids(List<ChatItem> list) {
    List<String> out = new ArrayList<>();
    for (ChatItem c : list) out.add(c.userId);
    return out;
  }

  private static List<String> chatIds(MainActivity a) {
    return ids(a.chatAdapter2.messages);
  }

  private static List<String> ids(String... ids) {
    List<String> out = new ArrayList<>(Arrays.asList(ids));
    out.sort(null);
    return out;
  }

  private static List<String> sorted(List<UserProfile> users) {
    List<String> out = new ArrayList<>();
    for (UserProfile u : users) out.add(u.id);
    out.sort(null);
    return out;
  }
}
