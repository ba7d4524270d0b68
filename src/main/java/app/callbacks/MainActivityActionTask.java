/*
 * Runs one of four actions on a MainActivity, chosen by the mode given at construction. Mode 0
 * tears down the chat screen: it records when the chat was left, clears the current partner,
 * unregisters two broadcast receivers, cancels the timers, stops the sensor listener and the audio
 * player, and dismisses an open dialog. Mode 1 shows a short snackbar with the user-not-found
 * text. Mode 2 redraws one audio row. Any other mode reads the stored FCM token into a
 * MainUiRunnable.
 */
package app.callbacks;

import android.graphics.Color;
import android.media.AudioManager;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;

public final class MainActivityActionTask implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public MainActivityActionTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity a = this.activity;
                if (a.preferences != null && a.clock != null) {
                    // The leave time goes under chattingWithKeep and the partner key is emptied;
                    // both writes are skipped together if either preferences or clock is missing.
                    a.preferences.setLong(UserDataStore.chattingWithKeep, a.clock.getCurrentTimeMs());
                    a.preferences.setString(UserDataStore.chattingWith, "");
                }
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(a.context).unregisterReceiver(a.syncReceiver);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(a.context).unregisterReceiver(a.presenceReceiver);
                // progressTimer is cancelled whether or not currentItem is set.
                if (a.progressTimer != null) {
                    a.progressTimer.cancel();
                    a.progressTimer = null;
                }
                if (a.refreshTimer2 != null) {
                    a.refreshTimer2.cancel();
                    // purge drops the cancelled tasks from the timer queue, and nulling the field
                    // lets a later teardown skip this timer.
                    a.refreshTimer2.purge();
                    a.refreshTimer2 = null;
                }
                if (a.refreshTimer != null) {
                    a.refreshTimer.cancel();
                    a.refreshTimer.purge();
                    a.refreshTimer = null;
                }
                if (a.retryTimer != null) {
                    a.retryTimer.cancel();
                    a.retryTimer.purge();
                    a.retryTimer = null;
                }
                if (a.sensor != null) {
                    a.sensorManager.unregisterListener(a.sensorListener);
                }
                if (a.mediaPlayer != null) {
                    // If stop or reset throws IllegalStateException, the player is still
                    // released and the audio reset still runs.
                    try {
                        if (a.mediaPlayer.isPlaying()) {
                            a.mediaPlayer.stop();
                        }
                        a.mediaPlayer.reset();
                    } catch (IllegalStateException ignored) {
                    }
                    a.mediaPlayer.release();
                    a.mediaPlayer = null;
                    // Pending playback state and audio routing are reset only when a player
                    // existed; mode 0 is AudioManager.MODE_NORMAL, and the speakerphone is
                    // switched back on.
                    a.resetPendingState();
                    AudioManager audioManager = a.audioManager;
                    if (audioManager != null) {
                        audioManager.setMode(0);
                        activity.audioManager.setSpeakerphoneOn(true);
                    }
                }
                if (a.alertDialog != null && a.alertDialog.isShowing()) {
                    a.alertDialog.dismiss();
                }
                break;
            }
            case 1: {
                MainActivity a = this.activity;
                com.nispok.snackbar.Snackbar builder = com.nispok.snackbar.Snackbar.with(a.context);
                builder.text(a.getString(R.string.userNotFound));
                builder.textColor(Color.WHITE);
                builder.duration(com.nispok.snackbar.Snackbar.SnackbarDuration.LENGTH_SHORT);
                builder.color(Color.parseColor("#1d1d1d"));
                builder.show(a);
                break;
            }
            case 2: {
                MainActivity a = this.activity;
                // The assignment inside the call first sets playingPosition to lastState, and that
                // same position is then notified with the audio-play payload, so the adapter can
                // rebind only that part of the row.
                a.messageAdapter.notifyItemChanged(a.messageAdapter.playingPosition = a.lastState, "PAYLOAD_AUDIO_PLAY");
                break;
            }
            default:
                MainActivity a = this.activity;
                // Every mode other than 0, 1 and 2 lands here, including negative ones; the token
                // is handed to the MainUiRunnable passed to getString rather than returned.
                a.preferences.getString(UserDataStore.fcmToken, new MainUiRunnable(a));
        }
    }
}
