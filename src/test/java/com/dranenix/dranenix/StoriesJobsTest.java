package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The stories viewer of the main screen and the own stories screen, from the launcher against the Backend on 8090. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StoriesJobsTest extends LoggedInJobs {

  // ------------------------------------------------------------------ the stories viewer

  @Test
  public void theViewerShowsTwoUsersStoriesOneAfterTheOtherAsItsTimerRunsOut() throws Exception {
    postStory(server.createUser("Ana", "ana@x.io", "pw123456", "M", 30));
    postStory(server.createUser("Bob", "bob@x.io", "pw123456", "H", 40));
    MainActivity a = launch();
    waitFor(() -> a.cards.size() == 2 && laidOut(a.binding.storiesRecycler, 2));
    String first = a.cards.get(0).userId, second = a.cards.get(1).userId;
    tap(a.binding.storiesRecycler.getChildAt(0));
    waitFor(() -> a.chatMode == 4 && a.progressTimer != null);
    assertEquals(first, a.currentItem.origin);
    assertEquals(a.cards.get(0).messages.get(0).alias, a.chatBinding.storyCreator.getText().toString());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    waitFor(() -> second.equals(a.currentItem.origin) && a.progressTimer != null);
    assertTrue("the first story counts as seen", a.cards.get(0).messages.get(0).seen);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    waitFor(() -> a.chatMode != 4);
  }

  @Test
  public void aReplyToAStoryReachesItsOwnerWithTheStoryItAnswers() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = viewStoryOf(ana);
    a.chatBinding.chatEditTextStory.setText("nice one");
    a.chatBinding.btnSendStoryReply.performClick();
    waitFor(() -> !server.pushes(ana).isEmpty());
    Map<String, String> push = server.pushes(ana).get(0);
    assertEquals("nice one", push.get("m"));
    assertEquals(a.currentItem.id + ".webp", push.get("r"));
  }

  @Test
  public void aStoryReportReachesTheBackendWithTheChosenReason() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = viewStoryOf(ana);
    a.chatBinding.reportStory.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
    waitFor(() -> !server.reports().isEmpty());
    assertEquals(Arrays.asList(me, "S", a.currentItem.id, "N"), server.reports().get(0));
  }

  // ------------------------------------------------------------------ own stories

  @Test
  public void ownStoriesComeFromTheBackendAndOneIsDeleted() throws Exception {
    postStory(me);
    postStory(me);
    StoriesManagerActivity s = openOwnStories();
    waitFor(() -> s.storyList.size() == 2 && laidOut(s.binding.rvStoriesManager, 2));
    String kept = s.storyList.get(1).id;
    tap(s.binding.rvStoriesManager.getChildAt(0).findViewById(R.id.removeStory));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> s.storyList.size() == 1 && laidOut(s.binding.rvStoriesManager, 1));
    assertEquals(kept, s.storyList.get(0).id);
    assertEquals(1, liveStoriesOf(me).length());
  }

  @Test
  public void aStoryTakenInTheCameraEditorIsPublishedAndJoinsTheList() throws Exception {
    postStory(me);
    StoriesManagerActivity s = openOwnStories();
    waitFor(() -> laidOut(s.binding.rvStoriesManager, 1));
    ShadowActivity.IntentForResult camera = CameraEditorJobsTest.publishPhoto(s, s.binding.btnNewStory);
    waitFor(() -> s.storyList.size() == 2 && s.storyList.stream().allMatch(i -> i.status == 1) && laidOut(s.binding.rvStoriesManager, 2));
    assertEquals(2, liveStoriesOf(me).length());
    assertEquals(97, camera.requestCode);
  }

  // ------------------------------------------------------------------ the rules they rest on

  @Test
  public void aPublishThatFailsTakesItsPlaceholderOutOfTheGridAgain() throws Exception {
    postStory(me);
    StoriesManagerActivity s = openOwnStories();
    waitFor(() -> laidOut(s.binding.rvStoriesManager, 1));
    String left = s.storyList.get(0).id;
    server.stop();
    CameraEditorJobsTest.publishPhoto(s, s.binding.btnNewStory);
    waitFor(() -> texts(s.getWindow().getDecorView()).contains(app.getString(R.string.noInternetConnection)));
    waitFor(() -> s.storyList.size() == 1 && laidOut(s.binding.rvStoriesManager, 1));
    assertEquals(left, s.storyList.get(0).id);
    server = startBackend();
  }

  // ------------------------------------------------------------------ helpers

  private MainActivity viewStoryOf(String owner) throws Exception {
    postStory(owner);
    MainActivity a = launch();
    waitFor(() -> laidOut(a.binding.storiesRecycler, 1));
    tap(a.binding.storiesRecycler.getChildAt(0));
    waitFor(() -> a.chatMode == 4 && a.progressTimer != null);
    return a;
  }

  private StoriesManagerActivity openOwnStories() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    MainActivity a = launch();
    a.binding.menuIcon.performClick();
    return follow(shadowOf(a).getNextStartedActivityForResult().intent, StoriesManagerActivity.class);
  }

  private JSONArray liveStoriesOf(String owner) throws Exception {
    FormBody body = new FormBody.Builder().add("i", owner).add("k", server.keyOf(owner)).build();
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/chats/lh").post(body).build()).execute()) {
      return new JSONArray(r.body().string());
    }
  }
}
