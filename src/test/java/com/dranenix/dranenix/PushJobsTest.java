package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.dranenix.dranenix.activity.BannedActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.firebase.MessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.session.UserDataStore;
import db.ChatItem;
import eb.ChatRecord;
import model.MessageRecord;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Pushes as FCM hands them to the app, from a start with a stored session, against the Backend on 8090. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends ChatJobs {

  // ------------------------------------------------------------------ the jobs

  @Test
  public void eachPushTheWorkerKnowsLeavesItsRecordAndItsNotification() throws Exception {
    String ana = server.createUser("Ana", "ana@x.io", "pw123456", "M", 30);
    // What the user sent Ana earlier: a text, a photo, a video and a voice note, stored as sent.
    String photo = upload("/chats/em", me, ana, "p"), video = upload("/chats/ev", me, ana, "v"), audio = upload("/chats/ea", me, ana, "a");
    inRealm(r -> {
      own(r, ana, 0, "Hi");
      own(r, ana, 6, photo);
      own(r, ana, 55, video);
      own(r, ana, 19, audio + " 7");
    });
    server.takePushes(ana);
    post("/usuario/s", me, "d", ana); // the user follows Ana's stories
    MainActivity a = launch();

    // Ana saw the text, opened the photo and the video, listened to the voice note.
    handled(() -> post("/chats/cv", ana, "d", me), null, null, () -> records(ana).contains("1 Hi") && row(a, ana).watching);
    handled(() -> post("/chats/ms", ana, "d", me, "m", photo), null, null, () -> records(ana).contains("7 " + photo) && row(a, ana).watching);
    handled(() -> post("/chats/ms", ana, "d", me, "m", video), null, null, () -> records(ana).contains("56 " + video));
    handled(() -> post("/chats/ms", ana, "d", me, "m", audio), null, null, () -> records(ana).contains("20 " + audio + " 7"));
    handled(() -> say(ana, "Hello"), "Ana", "Hello",
        () -> chat(ana).equals("2 Hello") && records(ana).contains("2 Hello"));
    handled(() -> post("/chats/esc", ana, "d", me), null, null, () -> row(a, ana).typing);
    handled(() -> post("/chats/er", ana, "d", me, "r", "3", "uid", "u2", "t", now()), "Ana", s(R.string.reactedPic),
        () -> chat(ana).equals("35 " + s(R.string.reactionReceived)) && records(ana).contains("35 3") && !row(a, ana).typing);
    handled(() -> post("/chats/es", ana, "d", me, "m", "4", "uid", "u3", "t", now()), "Ana", s(R.string.stickerNew),
        () -> chat(ana).equals("46 " + s(R.string.stickerNew)) && records(ana).contains("46 4"));
    handled(() -> post("/chats/ssc", ana, "d", me), "Ana", s(R.string.chatScreenshot),
        () -> chat(ana).equals("4 " + s(R.string.chatScreenshot)) && records(ana).contains("4 screenshot"));
    handled(() -> post("/chats/ssm", ana, "d", me), "Ana", s(R.string.chatScreenshot),
        () -> chat(ana).equals("17 " + s(R.string.chatScreenshot)) && records(ana).contains("17 screenshot"));
    String[] in = new String[3];
    handled(() -> in[0] = upload("/chats/em", ana, me, "p"), "Ana", s(R.string.photo),
        () -> chat(ana).equals("51 " + s(R.string.photo)) && records(ana).contains("3 " + in[0]));
    handled(() -> in[1] = upload("/chats/ev", ana, me, "v"), "Ana", s(R.string.video),
        () -> chat(ana).equals("57 " + s(R.string.video)) && records(ana).contains("57 " + in[1]));
    handled(() -> in[2] = upload("/chats/ea", ana, me, "a"), "Ana", s(R.string.listenAudio),
        () -> chat(ana).equals("21 " + s(R.string.listenAudio)) && records(ana).contains("21 " + in[2] + " 7"));
    handled(() -> postStory(ana), "Ana", "Ana " + s(R.string.storyPosted), () -> true);

    int[] codes = {50, 51, 52, 53, 55, 62, 63};
    int[] notes = {R.string.adminProfilePassed, R.string.adminWarningRejected, R.string.adminWarningReport, R.string.adminWarningSpam,
        R.string.adminWarningSpamFinal, 0, R.string.adminStoryRemoved};
    for (int i = 0; i < codes.length; i++) {
      int code = codes[i];
      String text = notes[i] == 0 ? "Our answer" : s(notes[i]);
      String body = code == 62 ? s(R.string.adminSuggestion2) : code == 63 ? s(R.string.reportStory) : s(R.string.siteAdmin);
      handled(() -> server.adminPush(me, code, "Our answer"), s(R.string.siteAdmin), body, () -> records("admin").contains("2 " + text));
    }

    handled(() -> post("/usuario/l", ana, "m", "ana@x.io", "p", "pw123456"), "Ana " + s(R.string.logged_user),
        "30 " + s(R.string.new_user_yrs) + ", " + s(R.string.woman), () -> true);
    store.setLong(UserDataStore.coolDownNewUser, 0L); // the cooldown between notices of members has passed
    handled(() -> register("Bruno", 33), "Bruno " + s(R.string.new_user), "33 " + s(R.string.new_user_yrs) + ", " + s(R.string.man), () -> true);

    handled(() -> server.ban(me, System.currentTimeMillis() + 60000), null, null, a::isFinishing);
    assertEquals(BannedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void thePushTokenIsSentAtStartAndAgainWhenItChanges() throws Exception {
    launch();
    waitFor(() -> server.field(me, "token") != null);
    assertEquals(stored(UserDataStore.fcmToken), server.field(me, "token"));
    Robolectric.buildService(MessagingService.class).create().get().onNewToken("renewed-token");
    waitFor(() -> "renewed-token".equals(server.field(me, "token")));
    assertEquals("renewed-token", stored(UserDataStore.fcmToken));
  }

  // ------------------------------------------------------------------ helpers

  interface Act {
    void run() throws Exception;
  }

  /** Something that makes the backend push to the user, the push handed to the app, then the check of its effect. */
  private void handled(Act act, String title, String body, BooleanSupplier effect) throws Exception {
    act.run();
    assertTrue(!deliverPushes(me).isEmpty());
    waitFor(() -> (title == null || notified(title, body)) && effect.getAsBoolean());
    notifications().cancelAll();
  }

  private boolean notified(String title, String body) {
    for (Notification n : shadowOf(notifications()).getAllNotifications()) {
      if (title.equals(n.extras.getString(Notification.EXTRA_TITLE)) && body.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
        return true;
      }
    }
    return false;
  }

  private String s(int id) {
    return app.getString(id);
  }

  /** The chat row of a partner: its status and text. */
  private static String chat(String id) {
    AtomicReference<String> v = new AtomicReference<>("");
    inRealm(r -> {
      ChatRecord c = r.where(ChatRecord.class).equalTo("i", id).findFirst();
      if (c != null) v.set(c.getStatus() + " " + c.getText());
    });
    return v.get();
  }

  /** The messages of a chat: each one's type and text. */
  private static List<String> records(String id) {
    List<String> out = new ArrayList<>();
    inRealm(r -> {
      for (MessageRecord m : r.where(MessageRecord.class).equalTo("i", id).findAll()) out.add(m.getType() + " " + m.getText());
    });
    return out;
  }

  private static ChatItem row(MainActivity a, String id) {
    for (ChatItem c : a.chatAdapter2.messages) if (id.equals(c.userId)) return c;
    return new ChatItem();
  }

  /** A message the user sent, stored as the app stores it once the backend took it. */
  private static void own(io.realm.Realm r, String partner, int type, String text) {
    MessageRecord m = r.createObject(MessageRecord.class);
    m.setUid(text);
    m.setUserId(partner);
    m.setType(type);
    m.setText(text);
    m.setTime(System.currentTimeMillis() / 1000 - 60);
  }

  private static String now() {
    return String.valueOf(System.currentTimeMillis() / 1000);
  }

  /** A member signing up on another device. */
  private void register(String alias, int age) throws Exception {
    FormBody body = new FormBody.Builder().add("al", alias).add("ag", String.valueOf(age)).add("s", "H").add("sb", "A").build();
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/usuario/n").post(body).build()).execute()) {
      assertEquals(200, r.code());
    }
  }

  /** A photo (p), video (v) or voice note (a, 7 s long) sent as the apps send them; returns the media reference the backend gives. */
  private String upload(String path, String from, String to, String part) throws Exception {
    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("i", from).addFormDataPart("k", server.keyOf(from)).addFormDataPart("d", to)
        .addFormDataPart("uid", part + from).addFormDataPart("r", "").addFormDataPart("t", "1").addFormDataPart("l", "7")
        .addFormDataPart("t2", now())
        .addFormDataPart(part, "f", RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("application/octet-stream")))
        .addFormDataPart("thumb", "t", RequestBody.create(new byte[] {1}, MediaType.get("image/webp"))).build();
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + path).post(body).build()).execute()) {
      assertEquals(200, r.code());
      return r.body().string().replace("\"", "");
    }
  }
}
