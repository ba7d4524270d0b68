/*
 * Starts a chat video once the MediaPlayer is prepared: it hides the loading view, shows the
 * camera origin label and, if the Realm is open, runs an async transaction with a success callback
 * for the message. Media id "4" makes the video loop with no countdown. Other ids, unless the
 * message type is 55 or 56, show the countdown ring at full level and start a timer over the
 * video's duration. The timer is stored on the activity so the touch and focus handlers can cancel
 * it.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import db.ChatMessage;
import db.ProgressData;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final String mediaId;
    public final ChatMessage result;
    public final ProgressData progressBar;
    public final MainActivity.MediaRequestCallback activityHolder;

    public VideoPreparedListener(MainActivity.MediaRequestCallback activityHolder, ChatMessage result, String mediaId,
            ProgressData progressBar) {
        this.activityHolder = activityHolder;
        this.result = result;
        this.mediaId = mediaId;
        this.progressBar = progressBar;
    }

    @Override  // android.media.MediaPlayer$OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MainActivity.MediaRequestCallback h = this.activityHolder;
        ChatMessage m = this.result;
        String id = this.mediaId;
        ProgressData progress = this.progressBar;
        h.activity.chatBinding.fullScreenLoading.setVisibility(View.GONE);
        h.activity.chatBinding.mediaOrigin.setText(h.activity.getString(R.string.origin_camera));
        h.activity.chatBinding.mediaOrigin.setVisibility(View.VISIBLE);
        // A fresh false flag, shared with the transaction each time a video is prepared.
        AtomicBoolean shown = new AtomicBoolean(false);

        if (!h.activity.realm.isClosed()) {
            h.activity.realm.executeTransactionAsync(new VideoNotifyTransaction(h, shown, m),
                    new MainLoadCallback(h, m), null);
        }
        // The duration in milliseconds, passed to the countdown timer in two argument positions.
        long duration = mediaPlayer.getDuration();
        mediaPlayer.setLooping(id.equals("4"));
        mediaPlayer.start();
        mediaPlayer.setVolume(1.0F, 1.0F);
        if (!id.equals("4") && m.type != 55 && m.type != 56) {
            h.activity.chatBinding.snapCountdown.setVisibility(View.VISIBLE);
            progress.setLevel(100);
            h.activity.chatBinding.snapCountdown.invalidate();
            h.activity.progressTimer = new ProgressCountdownTimer3(h.activity, duration, progress, duration,
                    m).start();
        } else {
            h.activity.chatBinding.snapCountdown.setVisibility(View.GONE);
        }
    }
}
