package app.callbacks;

import android.media.MediaPlayer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class VideoErrorLogger implements MediaPlayer.OnErrorListener {
    @Override public final boolean onError(MediaPlayer mp, int what, int extra) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable("VideoView playing error: What: " + what + " Extra: " + extra));
        // Returning false makes MediaPlayer then call its OnCompletionListener.
        return false;
    }
}
