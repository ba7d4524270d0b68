/*
 * Reports each MediaPlayer error to Crashlytics as a non-fatal event that carries the what and
 * extra codes.
 */
package app.callbacks;

import android.media.MediaPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        FirebaseCrashlytics.getInstance().recordException(new Throwable("VideoView playing error: What: " + what + " Extra: " + extra));
        // Returning false marks the error as unhandled, so the player then calls its
        // OnCompletionListener.
        return false;
    }
}
