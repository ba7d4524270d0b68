/*
 * Starts or stops the audio track attached to a chat message, using the playback state kept on
 * MainActivity: mediaPlayer, pendingSource, isPlaybackPending and the sensor listener. The first
 * space-separated word of the message content names the track. Tapping the track that is already
 * the pending source stops it, unless playback is still pending. Tapping any other track tears
 * down the current player, records the new source and updates the row. It then plays a stored file
 * or asks for a download. Without storage permission the method does nothing.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import db.ChatMessage;
import com.dranenix.dranenix.activity.MainActivity;

import java.io.File;

public final class PlayTrackRunnable implements Runnable
{
    public final MainActivity activity;
    public final ChatMessage track;
    public final int position;
    public PlayTrackRunnable(MainActivity host, ChatMessage t, int p)
    {
        activity = host;
        track = t;
        position = p;
    }
    @Override
    public final void run()
    {
        final MainActivity main = activity;
        ChatMessage cm = track;
        int position1 = position;
        // Start time for the duration logged at the end. Early exits skip that log.
        long uptime = System.currentTimeMillis();
        if (main.checkStoragePermission(true))
        {
            // Example: content "abc123 extra" gives parts[0] = "abc123". Content with no space
            // gives the whole string as parts[0].
            String[] parts = cm.content.split(" ");
            if (parts[0].equals(main.pendingSource))
            {
                // While isPlaybackPending is true, a tap on the same track is ignored. Otherwise
                // the player is released and the state cleared, which stops playback.
                if (!main.isPlaybackPending)
                {
                    if (main.mediaPlayer != null)
                    {
                        // An IllegalStateException from the player is ignored. The player is
                        // still released and the reference cleared.
                        try
                        {
                            if (main.mediaPlayer.isPlaying())
                            {
                                main.mediaPlayer.stop();
                            }
                            main.mediaPlayer.reset();
                        }
                        catch (IllegalStateException ignored)
                        {
                        }
                        finally
                        {
                            main.mediaPlayer.release();
                            main.mediaPlayer = null;
                        }
                    }
                    main.resetPendingState();
                    if (main.sensor != null)
                    {
                        main.sensorManager.unregisterListener(main.sensorListener);
                    }
                }
            }
            else
            {
                // Any existing player is released before a new track starts, so the activity never
                // holds two MediaPlayers at once.
                if (main.mediaPlayer != null)
                {
                    try
                    {
                        if (main.mediaPlayer.isPlaying())
                        {
                            main.mediaPlayer.stop();
                        }
                        main.mediaPlayer.reset();
                    }
                    catch (IllegalStateException ignored)
                    {
                    }
                    finally
                    {
                        main.mediaPlayer.release();
                        main.mediaPlayer = null;
                    }
                }
                main.resetPendingState();
                if (main.sensor != null)
                    main.sensorManager.unregisterListener(main.sensorListener);
                // pendingSource and isPlaybackPending are set before the play or download starts.
                // A quick second tap on the same row then matches pendingSource and falls into the
                // ignored branch instead of starting twice.
                main.pendingSource = parts[0];
                main.isPlaybackPending = true;
                main.lastState = position1;
                main.runOnUiThread(new UiUpdateTask(position1, 0, main));
                // On Android Q and later the file is Music/<folderName>/<id>.m4a under the public
                // Music directory, and the folder is not created. On older versions the folder is
                // created if needed, and the file name has no extension: "abc123" looks for
                // .../abc123.m4a on Q or later and .../abc123 before it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + File.separator + main.folderName + File.separator, parts[0] + ".m4a");
                    if (f.exists())
                    {
                        main.playFile(f, cm);
                    }
                    else
                        main.downloadTrack(cm);
                }
                else
                {
                    File musicDir;
                    musicDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + File.separator + main.folderName);
                    if ((musicDir.exists() || (musicDir.mkdirs())))
                    {
                        File f = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + File.separator + main.folderName + File.separator + parts[0]);
                        if (!f.exists())
                            main.downloadTrack(cm);
                        else
                            main.playFile(f, cm);
                    }
                    else
                    {
                        // The folder could not be created, so permission runnable 1 is posted to
                        // the UI thread, the pending state is undone and the method returns before
                        // the timing log.
                        main.runOnUiThread(new MainPermissionRunnable(main, 1));
                        main.resetPendingState();
                        if (main.sensor != null)
                            main.sensorManager.unregisterListener(main.sensorListener);
                        return;
                    }
                }
            }
            Log.d("RandoTimer", "Time to Play/Stop Audio --> " + (System.currentTimeMillis() - uptime) + "ms");
        }
    }
}
