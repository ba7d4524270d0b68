package app.callbacks;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.PowerManager;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.async.TaskRunner;
import app.session.SettingsLoader;
import app.session.UserDataStore;

import app.util.SessionStore;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lyft.kronos.AndroidClockFactory;
import handlers.ActivityValueHandler;
import database.SchemaMigration;
import listeners.LatchedValueListener;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Runs one of several startup or UI steps against the given activity, chosen by taskId.
 */
public final class MainStartupTask implements Runnable {
  public final int taskId;
  public final MainActivity activity;

  public MainStartupTask(final MainActivity activity, final int taskId) {
    this.taskId = taskId;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (taskId) {
    // Heavy activity setup off the UI thread. Anything that touches views is posted back with
    // runOnUiThread or mainHandler.
    case 0: {
      final MainActivity mainActivity = this.activity;
      Log.d("RandoTimer", "(Second Thread) Started in parallel.");
      final long currentTimeMillis = System.currentTimeMillis();
      mainActivity.preferences = UserDataStore.getInstance(mainActivity.context);
      try {
        // Synchronizing on the class object serializes this call with any other code that locks
        // the same class.
        synchronized (Realm.class) {
          Realm.init(mainActivity.context);
        }
      }
      catch (RuntimeException ex) {
        FirebaseCrashlytics.getInstance().recordException(ex);
        mainActivity.finish();
        return;
      }
      mainActivity.folderName = mainActivity.getString(R.string.appName);
      mainActivity.clock = AndroidClockFactory.createKronosClock(mainActivity.context);
      mainActivity.clock.syncInBackground();
      // The latch goes to the UI runnable and to the first group of observers below, and await
      // further down blocks this thread until it reaches zero. If the count is higher than the
      // countDown calls those holders make in total, this thread blocks forever. If it is lower,
      // the second group is registered before all first-group values are delivered.
      final CountDownLatch countDownLatch = new CountDownLatch(9);
      final RealmConfiguration.Builder iRealmConfigurationBuilder = new RealmConfiguration.Builder();
      iRealmConfigurationBuilder.schemaVersion(1L);
      iRealmConfigurationBuilder.migration(new SchemaMigration());
      // The built configuration is kept on the activity and then handed to the static call on the
      // next line, so the builder fields must be set before build.
      mainActivity.realmConfiguration = iRealmConfigurationBuilder.build();
      Realm.setDefaultConfiguration(mainActivity.realmConfiguration);
      mainActivity.runOnUiThread(new TaskRunner(1, mainActivity, countDownLatch));
      // load the stored settings
      final UserDataStore preferences = mainActivity.preferences;
      final LogoutCallback logoutCallback = new LogoutCallback(mainActivity, 0);
      final Flowable data = preferences.preferenceStore.data();
      final Single adapter = data.firstOrError();
      final com.applovin.exoplayer2.c0_2 mapper = new com.applovin.exoplayer2.c0_2(8);
      adapter.map(mapper).subscribe(new SettingsLoader(preferences, logoutCallback));
      // First group of observers. Only those given the latch hold back the second group below.
      mainActivity.preferences.getString(UserDataStore.photoError, new com.applovin.exoplayer2.a.r0_2(mainActivity));
      mainActivity.preferences.getInt(UserDataStore.agePrefMin, new LatchedValueListener(mainActivity, countDownLatch));
      mainActivity.preferences.getInt(UserDataStore.agePrefMax, new com.applovin.exoplayer2.a.h_2(mainActivity, countDownLatch));
      mainActivity.preferences.getString(UserDataStore.userId, new ResultCallbackHandler(0, mainActivity, countDownLatch));
      mainActivity.preferences.getString(UserDataStore.gender, new com.applovin.exoplayer2.a.j_2(1, mainActivity, countDownLatch));
      mainActivity.preferences.getString(UserDataStore.genderPref, new LatchResultCallback(mainActivity, countDownLatch, 0));
      mainActivity.preferences.getString(UserDataStore.password, new MainLoadCallback(mainActivity, countDownLatch));
      // The own alias, for the welcome notice and the status text.
      mainActivity.preferences.getString(UserDataStore.alias, new MainCallback(mainActivity, 1));
      mainActivity.preferences.getString(UserDataStore.photo, new com.appodeal.ads.i_2(mainActivity, countDownLatch));
      mainActivity.preferences.getBool(UserDataStore.settingSaveChat, new MultiCallback(mainActivity, 0));
      mainActivity.preferences.getString(UserDataStore.saveChat, new MainSyncCallback(mainActivity));
      mainActivity.preferences.getString(UserDataStore.story, new com.applovin.exoplayer2.a.o0_2(mainActivity));
      mainActivity.preferences.getBool(UserDataStore.firstTime, new ActivityCallbacks(mainActivity));
      mainActivity.preferences.getBool(UserDataStore.premium, new com.applovin.exoplayer2.a.q0_2(mainActivity, 4));
      int barColor;
      // Theme mode 1 uses the primary colour. Any other value uses the dark surface colour and
      // marks the activity dark.
      if (SessionStore.getThemeMode(mainActivity.context) == 1) {
        barColor = ContextCompat.getColor(mainActivity.context, R.color.style_color_primary);
      }
      else {
        barColor = ContextCompat.getColor(mainActivity.context, R.color.style_color_surface_dark);
        mainActivity.darkTheme = true;
      }
      // The bar colour is applied on the UI thread, because this method runs on a background
      // thread.
      mainActivity.runOnUiThread(new NavigationBarColorRunnable(mainActivity, barColor));
      mainActivity.silhouetteManMiniDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.silhouette_man_mini);
      mainActivity.silhouetteWomanMiniDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.silhouette_woman_mini);
      mainActivity.chatSentMessageDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_sent_message);
      mainActivity.chatMessageDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_message);
      mainActivity.chatSentMessageSeenDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_sent_message_seen);
      mainActivity.snapshotInfiniteDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.snapshot_infinite);
      mainActivity.snapshot10sDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.snapshot_10s);
      mainActivity.snapshot5sDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.snapshot_5s);
      mainActivity.snapshot2sDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.snapshot_2s);
      mainActivity.chatSentMediaDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_sent_media);
      mainActivity.chatSentMediaSeenDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_sent_media_seen);
      mainActivity.chatMediaSeenDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_media_seen);
      mainActivity.chatMessageSeenDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_message_seen);
      mainActivity.chatScreenshotMessageDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_screenshot_message);
      mainActivity.chatScreenshotMeDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_screenshot_me);
      mainActivity.chatUndeliveredDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_undelivered);
      mainActivity.chatScreenshotMediaDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_screenshot_media);
      mainActivity.chatSentAudioDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_sent_audio);
      mainActivity.chatSentAudioPlayedDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_sent_audio_played);
      mainActivity.chatAudioDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_audio);
      mainActivity.chatAudioPlayedDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_audio_played);
      mainActivity.chatVideoSentDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_video_sent);
      mainActivity.chatVideoSentSeenDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_video_sent_seen);
      mainActivity.chatVideoDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_video);
      mainActivity.chatVideoSeenDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.chat_video_seen);
      mainActivity.favoriteDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.favorito);
      mainActivity.onlineCircleDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.online_circle);
      mainActivity.idleCircleDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.idle_circle);
      mainActivity.reactionAngryDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_angry);
      mainActivity.reactionThumbsUpDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_thumbs_up);
      mainActivity.reactionThumbsDownDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_thumbs_down);
      mainActivity.reactionLoveDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_love);
      mainActivity.reactionSadDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_sad);
      mainActivity.reactionEnjoyDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_enjoy);
      mainActivity.reactionSurpriseDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_surprise);
      mainActivity.reactionNeutralDrawable = ContextCompat.getDrawable(mainActivity.context, R.drawable.reaction_neutral);
      mainActivity.shortcutIcon1 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_01);
      mainActivity.shortcutIcon2 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_02);
      mainActivity.shortcutIcon3 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_03);
      mainActivity.shortcutIcon4 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_04);
      mainActivity.shortcutIcon5 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_05);
      mainActivity.shortcutIcon6 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_06);
      mainActivity.shortcutIcon7 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_07);
      mainActivity.shortcutIcon8 = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_08);
      mainActivity.shortcutBackground = ContextCompat.getDrawable(mainActivity.context, R.drawable.rewarded_bg);
      mainActivity.manColor = mainActivity.context.getResources().getColor(R.color.man);
      mainActivity.womanColor = mainActivity.context.getResources().getColor(R.color.woman);
      mainActivity.imageLoader = Glide.with(mainActivity.context);
      mainActivity.typeface = Typeface.createFromAsset(mainActivity.getAssets(), mainActivity.getString(R.string.font));
      mainActivity.gridLayoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false);
      mainActivity.layoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false);
      mainActivity.speedyLayoutManager = new MainActivity.SpeedyLinearLayoutManager(mainActivity);
      mainActivity.secondSpeedyLayoutManager = new MainActivity.SpeedyLinearLayoutManager(mainActivity);
      mainActivity.horizontalLayoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false);
      mainActivity.httpClient = new OkHttpClient();
      mainActivity.activityManager = (ActivityManager)mainActivity.context.getSystemService("activity");
      mainActivity.notificationManager = (NotificationManager)mainActivity.getSystemService("notification");
      mainActivity.mainHandler.post(new MainSetupRunnable2(mainActivity, 0));
      // Brand and model are lowercased and reported only when both are non-null. Otherwise both
      // keep their existing values.
      if (mainActivity.deviceBrand != null) {
        final String deviceModel = mainActivity.deviceModel;
        if (deviceModel != null) {
          mainActivity.deviceModel = deviceModel.toLowerCase();
          mainActivity.deviceBrand = mainActivity.deviceBrand.toLowerCase();
          FirebaseCrashlytics.getInstance().setCustomKey("DEVICE BRAND", mainActivity.deviceBrand);
          FirebaseCrashlytics.getInstance().setCustomKey("DEVICE MODEL", mainActivity.deviceModel);
        }
      }
      mainActivity.cachedText = mainActivity.context.getResources().getConfiguration().locale.getLanguage();
      // Only ru, es, en and pt are kept. Any other device language, for example "de", falls back
      // to "en".
      if (!mainActivity.cachedText.equals(new Locale("ru").getLanguage()) && !mainActivity.cachedText.equals(new Locale("es").getLanguage()) && !mainActivity.cachedText.equals(new Locale("en").getLanguage()) && !mainActivity.cachedText.equals(new Locale("pt").getLanguage())) {
        mainActivity.cachedText = "en";
      }
      LocalBroadcastManager.getInstance(mainActivity.context).registerReceiver(mainActivity.syncReceiver, new IntentFilter("firebase"));
      LocalBroadcastManager.getInstance(mainActivity.context).registerReceiver(mainActivity.presenceReceiver, new IntentFilter("typing_watching"));
      mainActivity.partnerId = mainActivity.getIntent().getStringExtra("oauth");
      mainActivity.sensorManager = (SensorManager)mainActivity.getSystemService("sensor");
      // Sensor type 8 is the proximity sensor and type 1 is the accelerometer. getDefaultSensor
      // returns null when the device has no such sensor.
      mainActivity.sensor = mainActivity.sensorManager.getDefaultSensor(8);
      mainActivity.accelerometer = mainActivity.sensorManager.getDefaultSensor(1);
      // The wake-lock level is read by reflection. If the field is absent or unreadable, the error
      // is swallowed and chunkSize keeps its earlier value, which is then passed to newWakeLock.
      try {
        mainActivity.chunkSize = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
      }
      catch (Throwable t) {}
      mainActivity.wakeLock = ((PowerManager)mainActivity.getSystemService("power")).newWakeLock(mainActivity.chunkSize, mainActivity.getLocalClassName());
      mainActivity.audioManager = (AudioManager)mainActivity.context.getSystemService("audio");
      // At most five sounds play at once. load returns IDs right away, but each sound only plays
      // after its asynchronous load completes.
      final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(5).build();
      mainActivity.soundPool = soundPool;
      mainActivity.messageSoundId = soundPool.load(mainActivity.context, R.raw.pop, 1);
      mainActivity.sentSoundId = mainActivity.soundPool.load(mainActivity.context, R.raw.bubble_gum, 1);
      mainActivity.cancelNotifications(false);
      mainActivity.sensorListener = new SensorEventDispatcher(mainActivity);
      // wait until the startup settings have been delivered
      try {
        // An interrupt is swallowed, so startup then continues without waiting for the remaining
        // countdowns.
        countDownLatch.await();
      }
      catch (InterruptedException ex2) {}
      // The time is read after the wait, so the launch-count observer gets the moment the first
      // group finished.
      final long now = mainActivity.clock.getCurrentTimeMs();
      // Second group of observers. It is registered only after the latched settings have arrived.
      mainActivity.preferences.getInt(UserDataStore.launches, new CounterCallback(mainActivity, now));
      mainActivity.preferences.getString(UserDataStore.favorites, new com.applovin.exoplayer2.a.z0_2(mainActivity, 1));
      mainActivity.preferences.getString(UserDataStore.blocked, new com.appodeal.ads.adapters.admob.rewarded_video.a_2(mainActivity, 2));
      mainActivity.preferences.getString(UserDataStore.countDown, new com.applovin.exoplayer2.i.n_2(mainActivity, 5));
      mainActivity.preferences.getString(UserDataStore.audioError, new MainActivityCallbacks(mainActivity));
      mainActivity.preferences.getString(UserDataStore.chatSeenError, new MainCallback(mainActivity, 0));
      mainActivity.preferences.getString(UserDataStore.videoError, new ActivityValueHandler(mainActivity));
      mainActivity.preferences.getString(UserDataStore.fcmToken, new MainActivityAuthCallback(mainActivity));
      // Set only after every observer above is registered.
      mainActivity.startupFinished = true;
      mainActivity.mainHandler.post(new MainActivityRunnable2(mainActivity, 1));
      // Logs the elapsed wall-clock time since this task began.
      Log.d("RandoTimer", new StringBuilder().append("(Second Thread) Finished after --> ").append(System.currentTimeMillis() - currentTimeMillis).append("ms").toString());
      return;
    }
    case 1: {
      activity.showMessage("No Storage Permission");
      return;
    }
    // Any taskId other than 0 or 1 takes this path.
    default: {
      this.activity.realm.executeTransactionAsync(new com.applovin.exoplayer2.e.j.e_2(), new LogoutCallback(this.activity, 1), null);
      return;
    }
    }
  }
}
