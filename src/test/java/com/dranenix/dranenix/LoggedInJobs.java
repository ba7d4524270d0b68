package com.dranenix.dranenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.firebase.MessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.session.UserDataStore;
import database.SchemaMigration;
import eb.ChatRecord;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.Backend;

/**
 * What the job tests share: a returning user ("Me") with a stored session on the Backend at 8090,
 * the launcher started as Android starts it, pushes handed to the app as FCM hands them, and the
 * user's taps.
 */
public abstract class LoggedInJobs {
  protected final Application app = RuntimeEnvironment.getApplication();
  protected Backend server;
  protected String me;
  protected UserDataStore store;
  /** The screens launch() started: closed after the test, so their timers and listeners act on no later test. */
  private final List<ActivityController<MainActivity>> screens = new ArrayList<>();

  @Before
  public void signIn() throws InterruptedException {
    server = startBackend();
    me = server.createUser("Me", "me@x.io", "pw123456", "H", 25);
    UserDataStore.instance = null;
    store = UserDataStore.getInstance(app);
    store.createSession(server.keyOf(me), me, "me@x.io", "Me", 25, "H", "A", 18, 60, "", "N");
    // A returning user who was already asked for a review: no welcome chat, no prompt.
    store.setInt(UserDataStore.launches, 2);
    store.setBool(UserDataStore.review, true);
    inRealm(Realm::deleteAll);
  }

  @After
  public void stop() {
    for (ActivityController<MainActivity> screen : screens) {
      if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
    }
    server.stop();
  }

  /** The app's base URL names port 8090; another run on this machine may hold it for a while. */
  protected static Backend startBackend() throws InterruptedException {
    for (int i = 0; ; i++) {
      try {
        return Backend.start(8090);
      } catch (IllegalStateException busy) {
        if (i == 100) throw busy;
        Thread.sleep(200);
      }
    }
  }

  protected Intent launcher() {
    return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
  }

  protected MainActivity launch() throws Exception {
    ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
    screens.add(screen);
    MainActivity a = screen.get();
    waitFor(() -> a.startupFinished && a.hasProfile && a.chatAdapter2 != null);
    return a;
  }

  /** Hands each push the Backend queued for the user to the app's messaging service, as FCM does. */
  protected List<Map<String, String>> deliverPushes(String to) {
    List<Map<String, String>> pushes = server.takePushes(to);
    MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
    for (Map<String, String> push : pushes) {
      Bundle data = new Bundle();
      for (Map.Entry<String, String> e : push.entrySet()) data.putString(e.getKey(), e.getValue());
      service.onMessageReceived(new RemoteMessage(data));
    }
    return pushes;
  }

  protected static <T extends Activity> T follow(Intent intent, Class<T> type) throws Exception {
    assertEquals(type.getName(), intent.getComponent().getClassName());
    T next = Robolectric.buildActivity(type, intent).setup().get();
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(30);
    }
    return next;
  }

  protected static void assertStarted(ShadowActivity shadow, Class<?> type, int requestCode) {
    ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
    assertNotNull(type.getSimpleName() + " not started", next);
    assertEquals(type.getName(), next.intent.getComponent().getClassName());
    assertEquals(requestCode, next.requestCode);
  }

  protected static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("timed out", done.getAsBoolean());
  }

  /** The list shows `rows` rows and has no change waiting for its next layout (a tap now hits what is shown). */
  protected static boolean laidOut(androidx.recyclerview.widget.RecyclerView list, int rows) {
    return list.getChildCount() == rows && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested();
  }

  /** A finger's tap (down, up) on a view, given to the window as the screen gives it. */
  protected static void tap(View target) {
    int[] at = new int[2];
    target.getLocationInWindow(at);
    float x = at[0] + target.getWidth() / 2f;
    float y = at[1] + target.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    target.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    target.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger held on a view past the long-press timeout, then lifted. */
  protected static void longPress(View target) {
    int[] at = new int[2];
    target.getLocationInWindow(at);
    float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    target.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    target.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void inRealm(Realm.Transaction t) {
    Realm.init(RuntimeEnvironment.getApplication());
    Realm r = Realm.getInstance(new RealmConfiguration.Builder().schemaVersion(1L).migration(new SchemaMigration()).build());
    r.executeTransaction(t);
    r.close();
  }

  protected static long chatCount() {
    AtomicReference<Long> n = new AtomicReference<>();
    inRealm(r -> n.set((long) r.where(ChatRecord.class).findAll().size()));
    return n.get();
  }

  /** A story of the owner's, posted to the Backend as the app posts one. */
  protected void postStory(String owner) throws Exception {
    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("i", owner).addFormDataPart("k", server.keyOf(owner)).addFormDataPart("c", "Y")
        .addFormDataPart("p", "s.webp", RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/webp"))).build();
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.base() + "/chats/ch").post(body).build()).execute()) {
      assertEquals(200, r.code());
    }
  }

  protected String stored(androidx.datastore.preferences.core.Preferences.Key<String> key) {
    AtomicReference<String> v = new AtomicReference<>();
    CountDownLatch done = new CountDownLatch(1);
    store.getString(key, s -> { v.set(s); done.countDown(); });
    try {
      done.await(2, TimeUnit.SECONDS);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    return v.get();
  }

  protected int storedInt(androidx.datastore.preferences.core.Preferences.Key<Integer> key) throws InterruptedException {
    AtomicReference<Integer> v = new AtomicReference<>();
    CountDownLatch done = new CountDownLatch(1);
    store.getInt(key, i -> { v.set(i); done.countDown(); });
    done.await(2, TimeUnit.SECONDS);
    return v.get();
  }

  protected boolean storedBool(androidx.datastore.preferences.core.Preferences.Key<Boolean> key) throws InterruptedException {
    AtomicReference<Boolean> v = new AtomicReference<>();
    CountDownLatch done = new CountDownLatch(1);
    store.getBool(key, b -> { v.set(b); done.countDown(); });
    done.await(2, TimeUnit.SECONDS);
    return v.get();
  }

  protected static List<String> texts(View view) {
    List<String> out = new ArrayList<>();
    if (view instanceof TextView) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return out;
  }
}
