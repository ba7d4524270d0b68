/*
 * Handles two kinds of button. Type 0 returns the camera screen's capture to its caller; any other
 * type fills the sign-up bio with a preset text. For a capture it builds a result intent with
 * optional song details, then sends either the recorded video or the taken picture. When neither
 * is ready, the click does nothing and the screen stays open.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import app.tasks.UiErrorRunnable;
import db.SongItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.RejectedExecutionException;

public final class ResultClickListener implements View.OnClickListener {

    public final int type;
    public final AppCompatActivity host;

    public ResultClickListener(AppCompatActivity anAnonymousClass, int type) {
        this.type = type;
        this.host = anAnonymousClass;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {

            case 0:

                final TakePicActivity2 myself = (TakePicActivity2) this.host;
                final Intent send = new Intent();
                final SongItem song = myself.selectedSong;

                // Song extras do not depend on the media type and are added only when a song was
                // picked.
                if (song != null) {
                    send.putExtra("songTitle", song.title);
                    send.putExtra("songArtist", song.artist);
                    send.putExtra("songCover", song.coverUrl);
                    send.putExtra("songUrl", song.url);
                }

                // textEnabled selects the video branch and is checked before pictureReady, so it
                // wins if both are set.
                if (myself.textEnabled) {
                    send.putExtra("send", myself.tempFile.getPath());
                    send.putExtra("thumb", myself.outputFile.getPath());
                    send.putExtra("dominant", myself.colorHex);
                    send.putExtra("countdown", myself.filterMode);
                    send.putExtra("video", true);

                    // The result is set before finish so that it reaches the caller.
                    myself.setResult(Activity.RESULT_OK, send);

                    final UiErrorRunnable task = new UiErrorRunnable(myself, 5);
                    try {
                        // A rejected task is ignored, so the video result is still returned and
                        // the screen still closes.
                        myself.executor.execute(task);
                    } catch (RejectedExecutionException ignored) { }

                    myself.finish();
                } else if (myself.pictureReady) {
                    // With autoSave the picture is passed as URI strings, otherwise as absolute
                    // file paths; the thumb extra is left out when no thumbnail exists.
                    if (myself.autoSave) {
                        send.putExtra("send", myself.photoUri.toString());
                        if (myself.thumbUri != null) {
                            send.putExtra("thumb", myself.thumbUri.toString());
                        }
                    } else {
                        send.putExtra("send", myself.photoFile.getAbsolutePath());
                        if (myself.thumbFile != null) {
                            send.putExtra("thumb", myself.thumbFile.getAbsolutePath());
                        }
                    }
                    send.putExtra("dominant", myself.colorHex);
                    send.putExtra("countdown", myself.filterMode);
                    // "c" is "Y" only when flashMode is 0.
                    send.putExtra("c", (myself.flashMode == 0) ? "Y" : "N");
                    myself.setResult(Activity.RESULT_OK, send);
                    myself.finish();
                }

                break;

            default:

                final WelcomeSignUpActivity parent = (WelcomeSignUpActivity) this.host;

                parent.binding.bioET.setText(parent.getString(R.string.humoroso));

                break;

        }

    }

}
