package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Photos and voice notes in a chat, from the launcher with a stored session, against the Backend on 8090. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChatMediaJobsTest extends ChatJobs {

  // ------------------------------------------------------------------ the jobs

  @Test
  public void aPhotoPickedFromTheGalleryReachesThePartnerWithItsPixels() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    a.binding.mediaButton.performClick();
    ShadowActivity.IntentForResult toCamera = shadowOf(a).getNextStartedActivityForResult();
    TakePicActivity2 camera = follow(toCamera.intent, TakePicActivity2.class);
    camera.binding.btnGallery.performClick();
    ShadowActivity.IntentForResult toGallery = shadowOf(camera).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, toGallery.intent.getAction());
    File picked = new File(app.getCacheDir(), "picked.png");
    java.nio.file.Files.write(picked.toPath(), png(40, 30, 0xFFCC2020));
    shadowOf(camera).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    waitFor(() -> camera.pictureReady);
    assertEquals(0xFFCC2020, ((BitmapDrawable) camera.binding.ivMain.getDrawable()).getBitmap().getPixel(360, 270)); // the review
    camera.binding.btnPublish.performClick();
    assertTrue(camera.isFinishing());
    shadowOf(a).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

    waitFor(() -> !server.pushes(ana).isEmpty());
    Map<String, String> push = server.pushes(ana).get(0);
    assertEquals("3", push.get("s"));
    BufferedImage sent = ImageIO.read(new ByteArrayInputStream(get("/chats/media/" + key(push.get("m")))));
    assertEquals(720, sent.getWidth());
    assertEquals(540, sent.getHeight());
    assertEquals(0xFFCC2020, sent.getRGB(360, 270));
    waitFor(() -> a.messageAdapter.getItemCount() == 1 && a.messageAdapter.messages.get(0).type == 6); // sent

    a.binding.mediaButton.performClick(); // a photo whose file is gone by the time it is sent: failed, offered again
    String gone = Uri.fromFile(new File(app.getCacheDir(), "gone.webp")).toString();
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("send", gone));
    waitFor(() -> a.messageAdapter.getItemCount() == 2 && a.messageAdapter.messages.stream().anyMatch(m -> m.type == 30));
    assertEquals(1, server.pushes(ana).size());
  }

  @Test
  public void aViewOncePhotoReceivedOpensOnceThenClosesAndItsSenderIsTold() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    String ref = receiveAndOpenPhoto(a, ana, "1", 0xFF20CC20, 1); // 10 s, from the gallery
    Bitmap shown = ((BitmapDrawable) a.chatBinding.fullScreenPhoto.getDrawable()).getBitmap();
    assertEquals(40, shown.getWidth()); // the photo, not its thumb
    assertEquals(0xFF20CC20, shown.getPixel(20, 15));
    waitFor(() -> !server.pushes(ana).isEmpty());
    assertEquals("7", server.pushes(ana).get(0).get("s"));
    assertEquals(ref, server.pushes(ana).get(0).get("m"));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the countdown ends and closes it
    assertEquals(2, a.chatMode);
    waitFor(() -> a.messageAdapter.messages.get(0).type == 8 && laidOut(a.binding.messageList, 1));
    tap(row(a, 0));
    assertEquals(2, a.chatMode); // opened once
    assertEquals(1, server.pushes(ana).size());
  }

  @Test
  public void aVoiceNoteRecordedIsSent() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    a.binding.primaryActionButton.performClick();
    waitFor(() -> a.isRecording);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    a.binding.primaryActionButton.performClick();
    waitFor(() -> !server.pushes(ana).isEmpty());
    Map<String, String> push = server.pushes(ana).get(0);
    assertEquals("21", push.get("s"));
    assertEquals("2", push.get("al"));
    waitFor(() -> a.messageAdapter.getItemCount() == 1 && a.messageAdapter.messages.get(0).type == 19); // sent
    assertEquals(push.get("m") + " 2", a.messageAdapter.messages.get(0).content);
  }

  @Test
  public void aVoiceNoteReceivedPlaysAndItsSenderIsTold() throws Exception {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("i", ana).addFormDataPart("k", server.keyOf(ana)).addFormDataPart("d", me)
        .addFormDataPart("t", String.valueOf(System.currentTimeMillis() / 1000)).addFormDataPart("uid", "v1")
        .addFormDataPart("r", "").addFormDataPart("l", "3")
        .addFormDataPart("a", "1", RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("application/octet-stream"))).build();
    String name = unquoted(post("/chats/ea", body));
    deliverPushes(me);
    waitFor(() -> laidOut(a.binding.messageList, 1));
    assertEquals(21, a.messageAdapter.messages.get(0).type);
    tap(row(a, 0));
    waitFor(() -> a.mediaPlayer != null && a.mediaPlayer.isPlaying());
    waitFor(() -> !server.pushes(ana).isEmpty());
    assertEquals("20", server.pushes(ana).get(0).get("s"));
    assertEquals(name, server.pushes(ana).get(0).get("m"));
    waitFor(() -> a.messageAdapter.messages.get(0).type == 22); // listened
  }

  // ------------------------------------------------------------------ the rules they rest on

  @Test
  public void afterAViewOnceCountdownTheNextPhotoOfTheSameSenderGetsItsOwnTime() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    MainActivity a = openChatWith(ana);
    receiveAndOpenPhoto(a, ana, "3", 0xFF20CC20, 1); // 2 s
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(2, a.chatMode);

    receiveAndOpenPhoto(a, ana, "2", 0xFF2020CC, 2); // 5 s
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    assertEquals(3, a.chatMode);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(2, a.chatMode);
  }

  // ------------------------------------------------------------------ helpers

  /** The row the list shows for message i (its children need not be in the adapter's order). */
  private static android.view.View row(MainActivity a, int i) {
    return a.binding.messageList.getLayoutManager().findViewByPosition(i);
  }

  /** The partner sends the user a photo, which the user opens from its row (the chat then shows `rows`); returns its reference. */
  private String receiveAndOpenPhoto(MainActivity a, String from, String timer, int colour, int rows) throws Exception {
    String ref = sendPhoto(from, timer, colour);
    deliverPushes(me);
    waitFor(() -> laidOut(a.binding.messageList, rows));
    int i = 0;
    while (a.messageAdapter.messages.get(i).type != 3) i++; // the unopened one: photos of one second come in any order
    tap(row(a, i));
    waitFor(() -> a.chatMode == 3 && a.progressTimer != null); // shown, its countdown runs
    return ref;
  }

  /** The partner's app sends the user a photo of one colour with the timer digit; returns its reference. */
  private String sendPhoto(String from, String timer, int colour) throws Exception {
    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("i", from).addFormDataPart("k", server.keyOf(from)).addFormDataPart("d", me)
        .addFormDataPart("c", "#000000").addFormDataPart("t", timer).addFormDataPart("t2", String.valueOf(System.currentTimeMillis() / 1000))
        .addFormDataPart("uid", "p" + colour).addFormDataPart("r", "")
        .addFormDataPart("p", "p.webp", RequestBody.create(png(40, 30, colour), MediaType.get("image/webp")))
        .addFormDataPart("thumb", "t.webp", RequestBody.create(png(8, 8, 0xFF000000), MediaType.get("image/webp"))).build();
    return unquoted(post("/chats/em", body));
  }

  private String post(String path, RequestBody body) throws Exception {
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + path).post(body).build()).execute()) {
      assertEquals(200, r.code());
      return r.body().string();
    }
  }

  private byte[] get(String path) throws Exception {
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + path).build()).execute()) {
      assertEquals(200, r.code());
      return r.body().bytes();
    }
  }

  private static String unquoted(String s) {
    return s.replace("\"", "");
  }

  /** The media key of a reference "photos/<key><digit>". */
  private static String key(String ref) {
    return ref.substring(7, ref.length() - 1);
  }

  private static byte[] png(int width, int height, int colour) throws Exception {
    BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) img.setRGB(x, y, colour);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
