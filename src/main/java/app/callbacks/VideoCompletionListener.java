/*
 * When media playback ends, posts TakePicCleanupTask kind 1 to the UI thread of the
 * TakePicActivity2 screen.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.dranenix.dranenix.activity.TakePicActivity2;

public final class VideoCompletionListener
    implements MediaPlayer.OnCompletionListener {

  public final TakePicActivity2 activity;

  public VideoCompletionListener(TakePicActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    activity.runOnUiThread(new TakePicCleanupTask(activity, 1));
  }
}
