/*
 * On a MediaPlayer error, posts a task built from the helper to its owner activity's UI thread and
 * returns false, which makes the player go on to call its completion listener.
 */
package app.callbacks;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    public final VideoThumbHelper holder;

    public PlaybackErrorListener(VideoThumbHelper holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        holder.owner.activity.runOnUiThread(new androidx.emoji2.text.n_2(holder, 5));
        return false;
    }

}
