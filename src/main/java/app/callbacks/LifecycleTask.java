package app.callbacks;

import android.content.IntentFilter;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

import com.appodeal.ads.Appodeal;
import com.dranenix.dranenix.activity.MainActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.session.UserDataStore;

import java.util.Timer;

/**
 * Mode 0 starts timers and receivers, mode 1 releases resources, and any other mode checks the
 * connection.
 */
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
                MainActivity a = activity;
                // Both are needed to store the current time and chat id.
                if (a.preferences != null && a.clock != null) {
                    a.preferences.setLong(UserDataStore.chattingWithKeep, a.clock.getCurrentTimeMs());
                    a.preferences.setString(UserDataStore.chattingWith, a.chatUserId);
                }

                // Each null check keeps one timer per field, so repeated runs never stack timers.
                // IllegalStateException from schedule is ignored.
                if (a.retryTimer == null) {
                    a.retryTimer = new Timer();
                    try {
                        // First run after 500 ms, then every 1000 ms.
                        a.retryTimer.schedule(a.new PollTask(), 500, 1000);
                    } catch (IllegalStateException ignored) {
                    }
                }

                if (a.refreshTimer2 == null) {
                    a.refreshTimer2 = new Timer();
                    try {
                        // First run after 3000 ms, then every 1500 ms.
                        a.refreshTimer2.schedule(a.new RetryTask(), 3000, 1500);
                    } catch (IllegalStateException ignored) {
                    }
                }

                if (a.refreshTimer == null) {
                    a.refreshTimer = new Timer();
                    try {
                        // First run after 3000 ms, then every 3000 ms.
                        a.refreshTimer.schedule(a.new RefreshTask(), 3000, 3000);
                    } catch (IllegalStateException ignored) {
                    }
                }

                a.cancelNotifications(false);

                LocalBroadcastManager.getInstance(a.context)
                        .registerReceiver(a.syncReceiver, new IntentFilter("firebase"));
                LocalBroadcastManager.getInstance(a.context)
                        .registerReceiver(a.presenceReceiver, new IntentFilter("typing_watching"));

                break;
            }
            case 1: {
                // Unregisters the two receivers registered in mode 0.
                LocalBroadcastManager.getInstance(activity.context)
                        .unregisterReceiver(activity.syncReceiver);
                LocalBroadcastManager.getInstance(activity.context)
                        .unregisterReceiver(activity.presenceReceiver);

                if (activity.soundPool != null) {
                    // Both sounds are unloaded before release. Nulling the field keeps release
                    // from running twice.
                    activity.soundPool.unload(activity.messageSoundId);
                    activity.soundPool.unload(activity.sentSoundId);
                    activity.soundPool.release();
                    activity.soundPool = null;
                }

                if (activity.audioManager != null) {
                    // Restores normal audio mode with the speakerphone on.
                    activity.audioManager.setMode(AudioManager.MODE_NORMAL);
                    activity.audioManager.setSpeakerphoneOn(true);
                }

                // The background runnable is posted only while not busy.
                if (!activity.isBusy.get()) {
                    activity.runOnUiThread(new MainBackgroundRunnable(activity, 1));
                }

                if (activity.sensor != null) {
                    activity.sensorManager.unregisterListener((SensorEventListener) null);
                }

                if (!activity.adsDisabled) {
                    // Ads are torn down only when they are enabled.
                    Appodeal.destroy(4);
                }

                if (activity.alertDialog != null) {
                    if (activity.alertDialog.isShowing()) {
                        activity.alertDialog.dismiss();
                    }
                }

                if (activity.backgroundExecutor != null) {
                    // Interrupts running tasks and drops queued ones. The field is not cleared.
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
