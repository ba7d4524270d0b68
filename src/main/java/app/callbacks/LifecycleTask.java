/*
 * Runs one of three MainActivity lifecycle jobs, selected by `mode`. Mode 0 starts the screen's
 * periodic work and subscribes it to local broadcasts. Mode 1 tears down what mode 0 registered,
 * together with audio, sensor, ads, dialog and executor resources. Any other mode just re-checks
 * connectivity. Every job works by reading and writing fields directly on the shared MainActivity
 * instance.
 */
package app.callbacks;

import android.content.IntentFilter;
import android.media.AudioManager;

import com.appodeal.ads.Appodeal;
import com.dranenix.dranenix.activity.MainActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.session.UserDataStore;

import java.util.Timer;

public final class LifecycleTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public LifecycleTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // This records which chat is open and the current clock time under the session
                // keys. It is skipped when either `preferences` or `clock` has not been set up
                // yet.
                if (activity.preferences != null && activity.clock != null) {
                    activity.preferences.setLong(UserDataStore.chattingWithKeep, activity.clock.getCurrentTimeMs());
                    activity.preferences.setString(UserDataStore.chattingWith, activity.chatUserId);
                }

                // Each timer is created only while its field is null, so running mode 0 repeatedly
                // does not stack duplicate schedules. First runs: PollTask at 500 ms then every
                // 1000 ms, RetryTask at 3000 ms then every 1500 ms, RefreshTask at 3000 ms then
                // every 3000 ms.
                if (activity.retryTimer == null) {
                    activity.retryTimer = new Timer();
                    try {
                        // `Timer.schedule` throws IllegalStateException if the timer or the task
                        // has been cancelled or already scheduled. That exception is swallowed,
                        // which leaves the timer field set but possibly idle.
                        activity.retryTimer.schedule(activity.new PollTask(), 500, 1000);
                    } catch (IllegalStateException ignored) {
                    }
                }

                if (activity.refreshTimer2 == null) {
                    activity.refreshTimer2 = new Timer();
                    try {
                        activity.refreshTimer2.schedule(activity.new RetryTask(), 3000, 1500);
                    } catch (IllegalStateException ignored) {
                    }
                }

                if (activity.refreshTimer == null) {
                    activity.refreshTimer = new Timer();
                    try {
                        activity.refreshTimer.schedule(activity.new RefreshTask(), 3000, 3000);
                    } catch (IllegalStateException ignored) {
                    }
                }

                activity.cancelNotifications(false);

                // These two receivers, for the "firebase" and "typing_watching" actions, are the
                // same instances that mode 1 unregisters. The two modes therefore act as a matched
                // pair.
                LocalBroadcastManager.getInstance(activity.context)
                        .registerReceiver(activity.syncReceiver, new IntentFilter("firebase"));
                LocalBroadcastManager.getInstance(activity.context)
                        .registerReceiver(activity.presenceReceiver, new IntentFilter("typing_watching"));

                break;
            }
            case 1: {
                LocalBroadcastManager.getInstance(activity.context)
                        .unregisterReceiver(activity.syncReceiver);
                LocalBroadcastManager.getInstance(activity.context)
                        .unregisterReceiver(activity.presenceReceiver);

                // Both sound ids are unloaded before the pool is released. The field is then
                // nulled so a later null check skips the release instead of touching a released
                // pool.
                if (activity.soundPool != null) {
                    activity.soundPool.unload(activity.messageSoundId);
                    activity.soundPool.unload(activity.sentSoundId);
                    activity.soundPool.release();
                    activity.soundPool = null;
                }

                if (activity.audioManager != null) {
                    // This restores normal audio routing with the speaker on. The mode may have
                    // been changed while audio was playing.
                    activity.audioManager.setMode(AudioManager.MODE_NORMAL);
                    activity.audioManager.setSpeakerphoneOn(true);
                }

                // The background runnable (mode 1) is posted only while `isBusy` is false.
                if (!activity.isBusy.get()) {
                    activity.runOnUiThread(new MainBackgroundRunnable(activity, 1));
                }

                // The sensor listener is unregistered only when a sensor was obtained.
                // PlaybackCompletionListener applies the same check.
                if (activity.sensor != null) {
                    activity.sensorManager.unregisterListener(activity.sensorListener);
                }

                if (!activity.adsDisabled) {
                    // The Appodeal teardown is skipped when ads are disabled, and the value 4 is
                    // passed to it as given.
                    Appodeal.destroy(4);
                }

                if (activity.alertDialog != null) {
                    if (activity.alertDialog.isShowing()) {
                        activity.alertDialog.dismiss();
                    }
                }

                if (activity.backgroundExecutor != null) {
                    // `shutdownNow` interrupts running tasks and drops any that were still queued.
                    activity.backgroundExecutor.shutdownNow();
                }

                break;
            }
            default: {
                activity.checkConnection();
            }
        }
    }
}
