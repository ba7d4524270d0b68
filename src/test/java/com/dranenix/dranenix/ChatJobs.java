package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the conversation and push tests share: the partner's app on the Backend, the pushes it
 * caused, the notifications.
 */
public abstract class ChatJobs extends LoggedInJobs {
  /** The launcher with one member in the users list, whose row the user taps to open the chat. */
  protected MainActivity openChatWith(String partner) throws Exception {
    MainActivity a = launch();
    waitFor(() -> laidOut(a.binding.usersRecycler, 1));
    tap(a.binding.usersRecycler.getChildAt(0).findViewById(R.id.alias));
    waitFor(() -> a.chatMode == 2 && partner.equals(a.chatUserId) && !a.loadingMessages);
    return a;
  }

  /** A call of another member's app to the Backend (form fields as name, value pairs). */
  protected void post(String path, String from, String... fields) throws Exception {
    FormBody.Builder body = new FormBody.Builder().add("i", from).add("k", server.keyOf(from));
    for (int i = 0; i + 1 < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + path).post(body.build()).build()).execute()) {
      assertEquals(200, r.code());
    }
  }

  /** The partner's app sends the user a text. */
  protected void say(String from, String text) throws Exception {
    post("/chats/ec", from, "d", me, "m", text, "uid", "u" + text.hashCode(), "r", "", "t", String.valueOf(System.currentTimeMillis() / 1000));
  }

  /** The action codes of the pushes the Backend queued for a member so far. */
  protected List<String> codes(String user) {
    List<String> out = new ArrayList<>();
    for (Map<String, String> p : server.pushes(user)) out.add(p.get("s"));
    return out;
  }

  protected NotificationManager notifications() {
    return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** Lets the app's background work run for a while (a push it drops leaves nothing to wait for). */
  protected static void settle(long ms) throws InterruptedException {
    for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
