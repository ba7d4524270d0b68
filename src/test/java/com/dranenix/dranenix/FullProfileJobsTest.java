package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.CountDownTimer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

/** Another member's full profile, opened from the users list or the chat header, against the Backend on 8090. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FullProfileJobsTest extends LoggedInJobs {
  private String ana;
  private MainActivity main;
  private ShadowActivity.IntentForResult opened;

  @Before
  public void aMember() {
    ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
  }

  // ------------------------------------------------------------------ the jobs

  @Test
  public void aMembersProfileShowsTheirStoriesOneAfterTheOtherAsTheTimerRunsOut() throws Exception {
    postStory(ana);
    postStory(ana);
    FullProfileActivity f = longPressProfileOf(ana);
    waitFor(() -> f.stories.size() == 2);
    assertEquals(View.VISIBLE, f.binding.storiesThumb.getVisibility());
    tap(f.binding.storyProfile);
    waitFor(() -> f.storySwipeTimer != null);
    assertEquals(0, f.selectedStory);
    assertEquals(View.VISIBLE, f.binding.storiesContainer.getVisibility());

    CountDownTimer first = f.storySwipeTimer;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    waitFor(() -> f.selectedStory == 1 && f.storySwipeTimer != first);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    waitFor(() -> f.selectedStory == -1);
    assertEquals(View.GONE, f.binding.storiesContainer.getVisibility());
    assertEquals(2, f.seenStories.size());
  }

  @Test
  public void subscribingOnAProfileBringsThatMembersNextStoryAndASecondTapUndoesIt() throws Exception {
    FullProfileActivity f = longPressProfileOf(ana);
    f.binding.subscribeBtn.performClick();
    waitFor(() -> f.binding.subscribeBtn.isSelected() && f.binding.subscribeLoading.getVisibility() == View.GONE);
    postStory(ana);
    assertEquals("15", server.takePushes(me).get(0).get("s"));

    f.binding.subscribeBtn.performClick();
    waitFor(() -> !f.binding.subscribeBtn.isSelected() && f.binding.subscribeLoading.getVisibility() == View.GONE);
    postStory(ana);
    assertTrue(server.pushes(me).isEmpty());
  }

  @Test
  public void aReactionOnAProfileOpenedFromTheUsersListReachesThatMember() throws Exception {
    FullProfileActivity f = longPressProfileOf(ana);
    f.binding.reactLove.performClick();
    returnTo(f);
    waitFor(() -> !server.pushes(ana).isEmpty());
    Map<String, String> push = server.pushes(ana).get(0);
    assertEquals("35", push.get("s"));
    assertEquals("3", push.get("m"));
  }

  @Test
  public void aStoryReplyOnAProfileOpenedFromTheUsersListReachesThatMember() throws Exception {
    postStory(ana);
    FullProfileActivity f = longPressProfileOf(ana);
    waitFor(() -> f.stories.size() == 1);
    tap(f.binding.storyProfile);
    waitFor(() -> f.selectedStory == 0);
    f.binding.chatEditTextStory.setText("Nice story");
    f.binding.emojiButton.performClick();
    returnTo(f);
    waitFor(() -> !server.pushes(ana).isEmpty());
    assertEquals("Nice story", server.pushes(ana).get(0).get("m"));
  }

  @Test
  public void sendMessageOnAProfileOpenedFromTheUsersListOpensThatChat() throws Exception {
    FullProfileActivity f = longPressProfileOf(ana);
    f.binding.sendMessageBtn.performClick();
    returnTo(f);
    waitFor(() -> main.chatMode == 2 && ana.equals(main.chatUserId));
    assertEquals(View.VISIBLE, main.binding.chatLayout.getVisibility());
    assertEquals("Ana", main.binding.toolbarTitle.getText().toString());
  }

  @Test
  public void sendMessageOnTheProfileOfTheChatHeaderKeepsThatChatOpen() throws Exception {
    main = launch();
    waitFor(() -> laidOut(main.binding.usersRecycler, 1));
    tap(main.binding.usersRecycler.getChildAt(0).findViewById(R.id.alias));
    waitFor(() -> main.chatMode == 2 && ana.equals(main.chatUserId));
    main.binding.toolbarTitle.performClick();
    opened = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(ana, opened.intent.getStringExtra("id"));
    FullProfileActivity f = follow(opened.intent, FullProfileActivity.class);
    f.binding.sendMessage.performClick();
    returnTo(f);
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, main.chatMode);
    assertEquals(ana, main.chatUserId);
  }

  // ------------------------------------------------------------------ the rules they rest on

  @Test
  public void aMemberWithoutStoriesShowsNoStoryThumbToTap() throws Exception {
    FullProfileActivity f = longPressProfileOf(ana);
    assertFalse(opened.intent.getBooleanExtra("stories", true));
    waitFor(() -> f.binding.spinnerLoading.getVisibility() == View.GONE);
    assertEquals(View.GONE, f.binding.storiesThumb.getVisibility());
    tap(f.binding.storyProfile);
    assertEquals(-1, f.selectedStory);
    assertEquals(View.GONE, f.binding.storiesContainer.getVisibility());
  }

  @Test
  public void aStoryClosedBeforeItsPictureArrivesIsNotCountedAsSeen() throws Exception {
    postStory(ana);
    postStory(ana);
    FullProfileActivity f = longPressProfileOf(ana);
    waitFor(() -> f.stories.size() == 2);
    tap(f.binding.storyProfile);
    waitFor(() -> f.storySwipeTimer != null);
    // Two taps on the right half: on to the second story, and past it before its picture came.
    tapStory(f, 300);
    tapStory(f, 300);
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    assertEquals(-1, f.selectedStory);
    assertNull(f.storySwipeTimer);
    assertEquals(1, f.seenStories.size());
  }

  @Test
  public void aProfileThatCannotBeLoadedStopsItsSpinnerAndSaysSo() throws Exception {
    main = launch();
    waitFor(() -> laidOut(main.binding.usersRecycler, 1));
    server.stop();
    FullProfileActivity f = longPressTheListedProfileOf(ana);
    waitFor(() -> texts(f.getWindow().getDecorView()).contains(app.getString(R.string.generic_error)));
    assertEquals(View.GONE, f.binding.spinnerLoading.getVisibility());
    server = startBackend();
  }

  // ------------------------------------------------------------------ helpers

  /** A long press on the member's row, the only one of the users list, opens the profile. */
  private FullProfileActivity longPressProfileOf(String id) throws Exception {
    main = launch();
    waitFor(() -> laidOut(main.binding.usersRecycler, 1));
    return longPressTheListedProfileOf(id);
  }

  private FullProfileActivity longPressTheListedProfileOf(String id) throws Exception {
    longPress(main.binding.usersRecycler.getChildAt(0));
    opened = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(id, opened.intent.getStringExtra("id"));
    return follow(opened.intent, FullProfileActivity.class);
  }

  private static void tapStory(FullProfileActivity f, float x) {
    long t = SystemClock.uptimeMillis();
    f.binding.storiesContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
    f.binding.storiesContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
  }

  /** The profile finished: its result goes back to the main screen. */
  private void returnTo(FullProfileActivity f) {
    assertTrue(f.isFinishing());
    shadowOf(main).receiveResult(opened.intent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
  }
}
