/*
 * Runs one of several main-screen actions, chosen by the action code fixed at construction. Code 0
 * reports an audio recording error and clears the recording state, 1 refreshes room states, and 2
 * tears down the media player. Any other code shows a notice dialog that cannot be cancelled.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import androidx.appcompat.app.AlertDialog;

public final class MainActivityActionRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityActionRunnable(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0 ->  {
                final MainActivity activity = this.activity;
                activity.showMessage(activity.context.getString(R.string.recordAudioError));
                activity.isRecording = false;
                activity.binding.audioStatusText.setVisibility(View.GONE);
            }
            case 1 -> {
                final MainActivity activity = this.activity;
                activity.refreshRoomStates();
            }
            case 2 -> {
                final MainActivity activity = this.activity;
                // With no player, nothing happens, not even resetPendingState. Otherwise the order
                // is stop if playing, reset, release, then clear the field so later code sees no
                // player.
                if (activity.mediaPlayer != null) {
                    try {
                        if (activity.mediaPlayer.isPlaying()) {
                            activity.mediaPlayer.stop();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                    activity.mediaPlayer.reset();
                    activity.mediaPlayer.release();
                    activity.mediaPlayer = null;
                    activity.resetPendingState();
                }
            }
            default -> {
                final MainActivity activity = this.activity;
                // firstLoad is cleared even when the activity is finishing and no dialog appears.
                activity.firstLoad = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.respect));
                builder.setMessage(activity.getString(R.string.respect2));
                builder.setPositiveButton(activity.getString(R.string.ok), new EmptyDialogClickListener());
                builder.setCancelable(false);
                // Showing a dialog for a finishing activity can fail because its window is going
                // away, so the dialog is neither created nor stored then. setCancelable(false)
                // means only the OK button closes it.
                if (!activity.isFinishing()) {
                    activity.alertDialog = builder.create();
                    activity.alertDialog.show();
                }
            }
        }
    }
}
