package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.otaliastudios.cameraview.filters.FillLightFilter;
import com.xiaopo.flying.sticker.Sticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The camera editor (TakePicActivity2) opened from the main screen's camera button (a chat photo) or from
 * settings (the profile photo), against the Backend on 8090. Publishing a story: StoriesJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CameraEditorJobsTest extends LoggedInJobs {

  // ------------------------------------------------------------------ the jobs

  @Test
  public void aChatPhotoIsTakenAndSentWithTheViewTimerChosenAfterIt() throws Exception {
    TakePicActivity2 t = openCamera();
    long now = SystemClock.uptimeMillis(); // a touch the system takes back is no tap
    t.binding.btnTakePhoto.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    t.binding.btnTakePhoto.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
    assertFalse(t.reviewing);
    tap(t.binding.btnTakePhoto);
    waitFor(() -> t.pictureReady);
    assertEquals(View.VISIBLE, t.binding.ivMain.getVisibility());
    assertEquals(View.VISIBLE, t.binding.btnPublish.getVisibility());
    assertEquals(View.VISIBLE, t.cropLayout.scrollView.getVisibility());
    assertEquals(View.VISIBLE, t.cropLayout.countDownTenSec.getVisibility());
    assertEquals(View.GONE, t.cropLayout.vidOnce.getVisibility());

    t.cropLayout.countDownTenSec.performClick();
    t.binding.btnPublish.performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
    Intent photo = shadowOf(t).getResultIntent();
    assertTrue(photo.getStringExtra("send").startsWith("content://"));
    assertEquals(5, photo.getIntExtra("countdown", -1)); // ten seconds (1), from the camera (+4)
  }

  @Test
  public void theFilterButtonPutsTheNextFilterOnThePreview() throws Exception {
    TakePicActivity2 t = openCamera();
    t.binding.btnFilter.performClick();
    settle();
    assertTrue(t.binding.cameraView.getFilter() instanceof FillLightFilter);
    assertEquals(1, t.filterIndex);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aCaptionIsTypedAndBecomesAStickerInTheChosenColour() throws Exception {
    TakePicActivity2 t = openCamera();
    t.binding.btnLegend.performClick();
    settle();
    assertEquals(View.VISIBLE, t.binding.editTextLegend.getVisibility());
    assertEquals(View.VISIBLE, t.songOverlay.root.getVisibility());
    assertEquals(1, t.binding.stickerView.getStickerCount());

    t.binding.editTextLegend.setText("a caption typed on the photo, long enough"); // 41 letters: a second line
    assertEquals("a caption typed on the photo, long\n enough", t.binding.editTextLegend.getText().toString());
    t.binding.editTextLegend.setText("Hello");
    settle();
    Sticker first = t.binding.stickerView.getCurrentSticker();
    t.songOverlay.imgHwRed.performClick();
    assertEquals(1, t.binding.stickerView.getStickerCount());
    assertNotSame(first, t.binding.stickerView.getCurrentSticker());
    assertTrue(t.binding.stickerView.getCurrentSticker().getWidth() > 0);

    t.binding.btnLegend.performClick();
    settle();
    assertEquals(View.INVISIBLE, t.binding.editTextLegend.getVisibility());
    assertEquals(1, t.binding.stickerView.getStickerCount());

    tap(t.binding.btnTakePhoto); // text mode closed: the caption still reaches the published file
    waitFor(() -> t.pictureReady);
    t.cropLayout.countDownTenSec.performClick();
    t.binding.btnPublish.performClick();
    Bitmap sent;
    try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(shadowOf(t).getResultIntent().getStringExtra("send")))) {
      sent = BitmapFactory.decodeStream(in);
    }
    int[] pixels = new int[sent.getWidth() * sent.getHeight()];
    sent.getPixels(pixels, 0, sent.getWidth(), 0, 0, sent.getWidth(), sent.getHeight());
    assertTrue(Arrays.stream(pixels).anyMatch(p -> Math.abs(Color.red(p) - Color.red(Color.GRAY)) > 40)); // not only the grey picture
  }

  @Test
  public void drawingOnThePreviewAddsAStroke() throws Exception {
    TakePicActivity2 t = openCamera();
    t.binding.btnHandwriting.performClick();
    settle();
    assertTrue(t.drawingMode);
    long now = SystemClock.uptimeMillis();
    t.binding.forwardTouches.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
    t.binding.forwardTouches.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 200, 0));
    t.binding.forwardTouches.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 150, 200, 0));
    assertEquals(1, t.drawingView.strokes.size());
    assertTrue(t.drawingTouched);
  }

  @Test
  public void theMusicPanelListsTheChartAndASearchPicksASong() throws Exception {
    TakePicActivity2 t = openCamera();
    t.binding.btnMusic.performClick();
    settle();
    waitFor(() -> t.songList.size() == 5 && t.binding.rvSongs.getVisibility() == View.VISIBLE);
    t.binding.songET.setText("rain");
    t.binding.searchSong.performClick();
    waitFor(() -> t.songList.size() == 1 && laidOut(t.binding.rvSongs, 1));
    tap(t.binding.rvSongs.getChildAt(0));
    assertEquals("Summer Rain", t.selectedSong.title);
    assertEquals(View.VISIBLE, t.binding.songIsle.getVisibility());
    assertEquals("Acoustic Duo - Summer Rain", t.binding.trackTitle.getText().toString());
    assertEquals(View.GONE, t.binding.songsPanel.getVisibility());
  }

  @Test
  public void aPhotoTakenFromSettingsBecomesTheProfilePhoto() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    MainActivity a = launch();
    a.binding.avatarImage.performClick();
    SettingsActivity settings = follow(shadowOf(a).getNextStartedActivityForResult().intent, SettingsActivity.class);
    assertEquals(97, publishPhoto(settings, settings.binding.newPhoto).requestCode);
    waitFor(() -> !"N".equals(server.field(me, "foto")));
  }

  // ------------------------------------------------------------------ the rules they rest on

  @Test
  public void backInTheReviewHidesTheTimerOptionsAndOffersTheShutterAgain() throws Exception {
    TakePicActivity2 t = openCamera();
    tap(t.binding.btnTakePhoto);
    waitFor(() -> t.pictureReady);
    t.onBackPressed();
    assertEquals(0, TakePicActivity2.phase);
    assertEquals(View.GONE, t.cropLayout.scrollView.getVisibility());
    assertEquals(View.VISIBLE, t.binding.btnTakePhoto.getVisibility());
    assertEquals(View.GONE, t.binding.ivMain.getVisibility());
  }

  @Test
  public void aSongSearchOfFewerThanThreeLettersAsksNothing() throws Exception {
    TakePicActivity2 t = openCamera();
    t.binding.btnMusic.performClick();
    settle();
    waitFor(() -> t.songList.size() == 5);
    t.binding.songET.setText("ra");
    t.binding.searchSong.performClick();
    assertEquals(View.VISIBLE, t.binding.searchSong.getVisibility());
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(5, t.songList.size());
  }

  // ------------------------------------------------------------------ helpers

  /** The camera button of the main screen opens the editor for a chat photo; its setup is done once the timer options exist. */
  private TakePicActivity2 openCamera() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    MainActivity a = launch();
    a.binding.mediaButton.performClick();
    TakePicActivity2 t = follow(shadowOf(a).getNextStartedActivityForResult().intent, TakePicActivity2.class);
    waitFor(() -> t.cropLayout != null);
    return t;
  }

  /**
   * A photo published from the camera editor that the opener starts on the host screen (a story, the profile
   * photo: no view timer is offered), its result handed back to the host.
   */
  static ShadowActivity.IntentForResult publishPhoto(Activity host, View opener) throws Exception {
    opener.performClick();
    ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
    TakePicActivity2 t = follow(camera.intent, TakePicActivity2.class);
    waitFor(() -> t.cropLayout != null);
    tap(t.binding.btnTakePhoto);
    waitFor(() -> t.pictureReady);
    assertEquals(View.GONE, t.cropLayout.scrollView.getVisibility());
    t.binding.btnPublish.performClick();
    shadowOf(host).receiveResult(camera.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
    return camera;
  }

  /** Lets the toolbar animations (150 ms) run to their end. */
  private static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
  }
}
