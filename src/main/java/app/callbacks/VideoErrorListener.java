package app.callbacks;

import android.media.MediaPlayer;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        h6.e_2.a().b(new Throwable(androidx.recyclerview.widget.v_2.b("VideoView playing error: What: ", what, " Extra: ", extra)));
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener.
        return false;
    }
}
