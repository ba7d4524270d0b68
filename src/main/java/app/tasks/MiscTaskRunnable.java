/*
 * Runs deferred media work for two screens. Kind 3 starts a story's song on the full profile
 * screen, keeping the URL and the new MediaPlayer on the activity. Kind 4 records a media item as
 * seen through the main activity's Realm. There is no default branch, so any other kind does
 * nothing. Playback errors and a closed Realm are reported to Crashlytics instead of being thrown.
 */
package app.tasks;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

// Runs one of several small tasks; kind selects which one.
public final class MiscTaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * kind picks the case in run(): 3 plays a story's song, 4 marks a media message as seen.
     */
    public MiscTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                FullProfileActivity fullProfileActivity = (FullProfileActivity) this.target;
                db.MessageEntry messageEntry = (db.MessageEntry) this.argument;
                fullProfileActivity.getClass();
                String audioUrl = messageEntry.songUrl;
                // Only starts playback when nothing has been played yet
                if (fullProfileActivity.playingUrl.isEmpty()) {
                    // The URL is stored before playback is tried. If prepare() later fails,
                    // playingUrl stays non-empty and later runs still skip playback.
                    fullProfileActivity.playingUrl = audioUrl;
                    // The new player is assigned to the activity before it is configured, so the
                    // activity holds it even when setup fails.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    fullProfileActivity.mediaPlayer = mediaPlayer;
                    try {
                        mediaPlayer.reset();
                        fullProfileActivity.mediaPlayer.setDataSource(fullProfileActivity.context, Uri.parse(audioUrl));
                        fullProfileActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() is synchronous: it blocks the calling thread until the source
                        // is ready, and start() runs only after it returns.
                        fullProfileActivity.mediaPlayer.prepare();
                        fullProfileActivity.mediaPlayer.start();
                    } catch (RuntimeException | IOException e) {
                        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                        reporter.recordException(e);
                    }
                }
                return;
            }

            case 4: {
                MainActivity.MediaSeenCallback callback = (MainActivity.MediaSeenCallback) this.target;
                String mediaId = (String) this.argument;
                // As with sending a report, a closed Realm is only reported, with the activity's
                // hasProfile and isDestroyCalled flags in the message, and the seen state is not
                // written.
                if (callback.mainActivity.realm.isClosed()) {
                    FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append("Realm was CLOSED when sending media seen. Realm loaded: ");
                    sb.append(callback.mainActivity.hasProfile);
                    sb.append(" Destroy Called: ");
                    Throwable throwable = new Throwable(sb.append(callback.mainActivity.isDestroyCalled).toString());
                    reporter.recordException(throwable);
                    return;
                }
                // Both callbacks are built from the callback and the media id. The transaction
                // runs asynchronously, after run() has returned.
                callback.mainActivity.realm.executeTransactionAsync(new com.applovin.exoplayer2.a.w_2(5, callback, mediaId),
                        new com.appodeal.ads.adapters.admob.rewarded_video.a_2(callback, 4), null);
                return;
            }
        }
    }
}
