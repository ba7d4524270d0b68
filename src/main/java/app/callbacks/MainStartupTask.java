/*
 * Builds the main activity's runtime state, and taskId chooses the job. Job 0 initializes Realm
 * and the Kronos clock, sets the Realm configuration, and starts asynchronous preference reads
 * whose callbacks write into the activity. It also caches drawables, colors, layout managers,
 * system services, sensors and sounds in activity fields. A CountDownLatch shared with a UI-thread
 * task and several of those callbacks makes job 0 wait before a second batch of reads, after which
 * it sets startupFinished and posts the next step to the main handler. Job 1 shows a
 * storage-permission message, and any other id runs a Realm transaction followed by
 * LogoutCallback.
 */
package app.callbacks;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.hardware.Sensor;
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
 * Job 0 blocks in await and hands view work to the UI thread through runOnUiThread and
 * mainHandler, so it belongs on a background thread; running it on the UI thread would stall that
 * thread until the latch opens.
 */
public final class MainStartupTask implements Runnable {
  /**
   * Selects the branch in run: 0 is full startup, 1 is the permission message, and anything else
   * is the Realm transaction with LogoutCallback.
   */
  public final int taskId;
  /**
   * Every job writes into this activity. Code that reads its fields before startupFinished is set
   * may find some of them still unset.
   */
  public final MainActivity activity;

  public MainStartupTask(final MainActivity activity, final int taskId) {
    this.taskId = taskId;
    this.activity = activity;
  }

  @Override
  public final void run() {
    switch (taskId) {
    case 0: {
      Log.d("RandoTimer", "(Second Thread) Started in parallel.");
      // Start time for the elapsed-milliseconds log written at the end of job 0.
      final long currentTimeMillis = System.currentTimeMillis();
      // The store must exist first, because every later read and the settings load go through
      // activity.preferences.
      activity.preferences = UserDataStore.getInstance(activity.context);
      try {
        // Locking on Realm.class serializes this init with any other block that locks the same
        // class.
        synchronized (Realm.class) {
          Realm.init(activity.context);
        }
      }
      catch (RuntimeException ex) {
        FirebaseCrashlytics.getInstance().recordException(ex);
        activity.finish();
        return;
      }
      activity.folderName = activity.getString(R.string.appName);
      // syncInBackground starts network time sync without blocking; the later now value is read
      // from this clock.
      activity.clock = AndroidClockFactory.createKronosClock(activity.context);
      activity.clock.syncInBackground();
      // The await below returns only after nine countDown calls in total. The latch goes to the
      // UI-thread task and to every preference callback constructed with countDownLatch.
      final CountDownLatch countDownLatch = new CountDownLatch(9);
      // Realm needs init before a configuration can be built. Schema version 1 with
      // SchemaMigration means stored files at a lower version are migrated when opened.
      final RealmConfiguration.Builder iRealmConfigurationBuilder = new RealmConfiguration.Builder();
      iRealmConfigurationBuilder.schemaVersion(1L);
      iRealmConfigurationBuilder.migration(new SchemaMigration());
      activity.realmConfiguration = iRealmConfigurationBuilder.build();
      // Made the default before the UI-thread task is posted, so any later
      // Realm.getDefaultInstance call uses this configuration.
      Realm.setDefaultConfiguration(activity.realmConfiguration);
      // Hands part of startup to the UI thread. It runs alongside the reads below and shares the
      // latch.
      activity.runOnUiThread(new TaskRunner(1, activity, countDownLatch));
      // load the stored settings
      final UserDataStore preferences = activity.preferences;
      final LogoutCallback logoutCallback = new LogoutCallback(activity, 0);
      // firstOrError takes only the first snapshot of the preference store and signals an error if
      // the flow completes empty. The mapped value then goes to SettingsLoader, which is also
      // given a LogoutCallback.
      final Flowable data = preferences.preferenceStore.data();
      final Single adapter = data.firstOrError();
      final com.applovin.exoplayer2.c0_2 mapper = new com.applovin.exoplayer2.c0_2(8);
      adapter.map(mapper).subscribe(new SettingsLoader(preferences, logoutCallback));
      // Each get call delivers its value to the listener asynchronously. Only listeners given
      // countDownLatch affect the await below; the others finish on their own schedule.
      activity.preferences.getString(UserDataStore.photoError, new com.applovin.exoplayer2.a.r0_2(activity));
      activity.preferences.getInt(UserDataStore.agePrefMin, new LatchedValueListener(activity, countDownLatch));
      activity.preferences.getInt(UserDataStore.agePrefMax, new com.applovin.exoplayer2.a.h_2(activity, countDownLatch));
      activity.preferences.getString(UserDataStore.userId, new ResultCallbackHandler(0, activity, countDownLatch));
      activity.preferences.getString(UserDataStore.gender, new com.applovin.exoplayer2.a.j_2(1, activity, countDownLatch));
      activity.preferences.getString(UserDataStore.genderPref, new LatchResultCallback(activity, countDownLatch, 0));
      activity.preferences.getString(UserDataStore.password, new MainLoadCallback(activity, countDownLatch));
      // The own alias, for the welcome notice and the status text.
      activity.preferences.getString(UserDataStore.alias, new MainCallback(activity, 1));
      activity.preferences.getString(UserDataStore.photo, new com.appodeal.ads.i_2(activity, countDownLatch));
      // The save-chat setting, the saved chat, the story, the first-run flag and the premium flag
      // are read without the latch, so their callbacks may run after startupFinished is set.
      activity.preferences.getBool(UserDataStore.settingSaveChat, new MultiCallback(activity, 0));
      activity.preferences.getString(UserDataStore.saveChat, new MainSyncCallback(activity));
      activity.preferences.getString(UserDataStore.story, new com.applovin.exoplayer2.a.o0_2(activity));
      activity.preferences.getBool(UserDataStore.firstTime, new ActivityCallbacks(activity));
      activity.preferences.getBool(UserDataStore.premium, new com.applovin.exoplayer2.a.q0_2(activity, 4));
      int barColor;
      // Theme mode 1 uses the primary color for the navigation bar. Any other mode, for example 0
      // or 2, uses the dark surface color and sets darkTheme.
      if (SessionStore.getThemeMode(activity.context) == 1) {
        barColor = ContextCompat.getColor(activity.context, R.color.style_color_primary);
      }
      else {
        barColor = ContextCompat.getColor(activity.context, R.color.style_color_surface_dark);
        activity.darkTheme = true;
      }
      // The color is applied on the UI thread because window changes must happen there.
      activity.runOnUiThread(new NavigationBarColorRunnable(activity, barColor));
      // Each drawable resource is loaded once here into its own activity field.
      activity.silhouetteManMiniDrawable = ContextCompat.getDrawable(activity.context, R.drawable.silhouette_man_mini);
      activity.silhouetteWomanMiniDrawable = ContextCompat.getDrawable(activity.context, R.drawable.silhouette_woman_mini);
      activity.chatSentMessageDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_sent_message);
      activity.chatMessageDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_message);
      activity.chatSentMessageSeenDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_sent_message_seen);
      activity.snapshotInfiniteDrawable = ContextCompat.getDrawable(activity.context, R.drawable.snapshot_infinite);
      activity.snapshot10sDrawable = ContextCompat.getDrawable(activity.context, R.drawable.snapshot_10s);
      activity.snapshot5sDrawable = ContextCompat.getDrawable(activity.context, R.drawable.snapshot_5s);
      activity.snapshot2sDrawable = ContextCompat.getDrawable(activity.context, R.drawable.snapshot_2s);
      activity.chatSentMediaDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_sent_media);
      activity.chatSentMediaSeenDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_sent_media_seen);
      activity.chatMediaSeenDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_media_seen);
      activity.chatMessageSeenDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_message_seen);
      activity.chatScreenshotMessageDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_screenshot_message);
      activity.chatScreenshotMeDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_screenshot_me);
      activity.chatUndeliveredDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_undelivered);
      activity.chatScreenshotMediaDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_screenshot_media);
      activity.chatSentAudioDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_sent_audio);
      activity.chatSentAudioPlayedDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_sent_audio_played);
      activity.chatAudioDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_audio);
      activity.chatAudioPlayedDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_audio_played);
      activity.chatVideoSentDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_video_sent);
      activity.chatVideoSentSeenDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_video_sent_seen);
      activity.chatVideoDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_video);
      activity.chatVideoSeenDrawable = ContextCompat.getDrawable(activity.context, R.drawable.chat_video_seen);
      activity.favoriteDrawable = ContextCompat.getDrawable(activity.context, R.drawable.favorito);
      activity.onlineCircleDrawable = ContextCompat.getDrawable(activity.context, R.drawable.online_circle);
      activity.idleCircleDrawable = ContextCompat.getDrawable(activity.context, R.drawable.idle_circle);
      activity.reactionAngryDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_angry);
      activity.reactionThumbsUpDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_thumbs_up);
      activity.reactionThumbsDownDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_thumbs_down);
      activity.reactionLoveDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_love);
      activity.reactionSadDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_sad);
      activity.reactionEnjoyDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_enjoy);
      activity.reactionSurpriseDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_surprise);
      activity.reactionNeutralDrawable = ContextCompat.getDrawable(activity.context, R.drawable.reaction_neutral);
      // The eight rewarded images and their background fill the shortcut fields.
      activity.shortcutIcon1 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_01);
      activity.shortcutIcon2 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_02);
      activity.shortcutIcon3 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_03);
      activity.shortcutIcon4 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_04);
      activity.shortcutIcon5 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_05);
      activity.shortcutIcon6 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_06);
      activity.shortcutIcon7 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_07);
      activity.shortcutIcon8 = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_08);
      activity.shortcutBackground = ContextCompat.getDrawable(activity.context, R.drawable.rewarded_bg);
      // The gender colors are read with Resources.getColor, without a theme.
      activity.manColor = activity.context.getResources().getColor(R.color.man);
      activity.womanColor = activity.context.getResources().getColor(R.color.woman);
      // A Glide request manager bound to the activity context, stored as the image loader.
      activity.imageLoader = Glide.with(activity.context);
      // The font file name comes from the font string resource and is loaded from assets;
      // createFromAsset throws if that asset is missing.
      activity.typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font));
      // gridLayoutManager is a vertical LinearLayoutManager, while layoutManager and
      // horizontalLayoutManager are two separate horizontal ones.
      activity.gridLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
      activity.layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      // Two instances are needed because a RecyclerView LayoutManager can be attached to only one
      // RecyclerView at a time.
      activity.speedyLayoutManager = new MainActivity.SpeedyLinearLayoutManager(activity);
      activity.secondSpeedyLayoutManager = new MainActivity.SpeedyLinearLayoutManager(activity);
      activity.horizontalLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      // An OkHttpClient holds its own connection pool and threads, so one instance is kept on the
      // activity instead of being rebuilt.
      activity.httpClient = new OkHttpClient();
      activity.activityManager = (ActivityManager)activity.context.getSystemService("activity");
      activity.notificationManager = (NotificationManager)activity.getSystemService("notification");
      // Posted to the main handler, so it runs on the main looper after the current message.
      activity.mainHandler.post(new MainSetupRunnable2(activity, 0));
      // Brand and model are lowercased and tagged in Crashlytics only when both are non-null;
      // otherwise both keep their values.
      if (activity.deviceBrand != null) {
        final String deviceModel = activity.deviceModel;
        if (deviceModel != null) {
          activity.deviceModel = deviceModel.toLowerCase();
          activity.deviceBrand = activity.deviceBrand.toLowerCase();
          FirebaseCrashlytics.getInstance().setCustomKey("DEVICE BRAND", activity.deviceBrand);
          FirebaseCrashlytics.getInstance().setCustomKey("DEVICE MODEL", activity.deviceModel);
        }
      }
      // Only ru, es, en and pt are kept. Any other language, for example de, falls back to en.
      activity.language = activity.context.getResources().getConfiguration().locale.getLanguage();
      if (!activity.language.equals(new Locale("ru").getLanguage()) && !activity.language.equals(new Locale("es").getLanguage()) && !activity.language.equals(new Locale("en").getLanguage()) && !activity.language.equals(new Locale("pt").getLanguage())) {
        activity.language = "en";
      }
      // Local broadcasts with the action firebase go to syncReceiver, and those with
      // typing_watching go to presenceReceiver. Both stay registered on the app-wide manager until
      // unregistered.
      LocalBroadcastManager.getInstance(activity.context).registerReceiver(activity.syncReceiver, new IntentFilter("firebase"));
      LocalBroadcastManager.getInstance(activity.context).registerReceiver(activity.presenceReceiver, new IntentFilter("typing_watching"));
      // getStringExtra returns null when the intent has no oauth extra, so partnerId can be null.
      activity.partnerId = activity.getIntent().getStringExtra("oauth");
      activity.sensorManager = (SensorManager)activity.getSystemService("sensor");
      // getDefaultSensor returns null on devices without a proximity sensor or an accelerometer.
      activity.sensor = activity.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
      activity.accelerometer = activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      // The wake-lock level is read by reflection. If the field is absent or unreadable, the error
      // is swallowed and proximityWakeLockLevel keeps its earlier value, which is then passed to newWakeLock.
      try {
        activity.proximityWakeLockLevel = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK").getInt(null);
      }
      catch (Throwable t) {}
      // The wake lock is created here, tagged with the activity's local class name, but not
      // acquired.
      activity.wakeLock = ((PowerManager)activity.getSystemService("power")).newWakeLock(activity.proximityWakeLockLevel, activity.getLocalClassName());
      activity.audioManager = (AudioManager)activity.context.getSystemService("audio");
      // At most five streams play at once. load returns an id immediately but loads
      // asynchronously, so a sound may not be playable right after this call.
      final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(5).build();
      activity.soundPool = soundPool;
      activity.messageSoundId = soundPool.load(activity.context, R.raw.pop, 1);
      activity.sentSoundId = activity.soundPool.load(activity.context, R.raw.bubble_gum, 1);
      activity.cancelNotifications(false);
      activity.sensorListener = new SensorEventDispatcher(activity);
      // wait until the startup settings have been delivered
      try {
        // Blocks until the latch holders have made nine countDown calls.
        countDownLatch.await();
      }
      catch (InterruptedException ex2) {}
      // Kronos time is taken after the wait and handed to CounterCallback together with the launch
      // count.
      final long now = activity.clock.getCurrentTimeMs();
      activity.preferences.getInt(UserDataStore.launches, new CounterCallback(activity, now));
      // Favorites, the blocked list, the countdown, the error entries and the FCM token are read
      // only after the latched values have arrived.
      activity.preferences.getString(UserDataStore.favorites, new com.applovin.exoplayer2.a.z0_2(activity, 1));
      activity.preferences.getString(UserDataStore.blocked, new com.appodeal.ads.adapters.admob.rewarded_video.a_2(activity, 2));
      activity.preferences.getString(UserDataStore.countDown, new com.applovin.exoplayer2.i.n_2(activity, 5));
      activity.preferences.getString(UserDataStore.audioError, new MainActivityCallbacks(activity));
      activity.preferences.getString(UserDataStore.chatSeenError, new MainCallback(activity, 0));
      activity.preferences.getString(UserDataStore.videoError, new ActivityValueHandler(activity));
      activity.preferences.getString(UserDataStore.fcmToken, new MainActivityAuthCallback(activity));
      // Set before MainActivityRunnable2 is posted, so that runnable sees startup as finished,
      // even though the reads started just above may still be pending.
      activity.startupFinished = true;
      activity.mainHandler.post(new MainActivityRunnable2(activity, 1));
      // Elapsed wall-clock time since job 0 began, measured with System time rather than the
      // Kronos clock.
      Log.d("RandoTimer", new StringBuilder().append("(Second Thread) Finished after --> ").append(System.currentTimeMillis() - currentTimeMillis).append("ms").toString());
      return;
    }
    case 1: {
      // Job 1 only shows the message and changes nothing else.
      activity.showMessage("No Storage Permission");
      return;
    }
    default: {
      // Any taskId other than 0 or 1 runs an asynchronous transaction on activity.realm, with
      // LogoutCallback(activity, 1) on success and no error callback.
      this.activity.realm.executeTransactionAsync(new com.applovin.exoplayer2.e.j.e_2(), new LogoutCallback(this.activity, 1), null);
      return;
    }
    }
  }
}
