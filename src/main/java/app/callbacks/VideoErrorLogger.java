package app.callbacks;

import android.media.MediaPlayer;

import app.reporting.ErrorReporter;

public final class VideoErrorLogger implements MediaPlayer.OnErrorListener {
    @Override public final boolean onError(MediaPlayer mp, int what, int extra) {
        ErrorReporter.getInstance().report(new Throwable(androidx.recyclerview.widget.v_2.b("VideoView playing error: What: ", what, " Extra: ", extra)));
        // Returning false makes MediaPlayer then call its OnCompletionListener.
        return false;
    }
}
