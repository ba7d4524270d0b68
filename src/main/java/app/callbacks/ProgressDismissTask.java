package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

/**
 * UI step when a voice note cannot start because its Music folder cannot be created (kind 1, the
 * only kind built, from BackgroundTask): the recording state is dropped, the timer hidden, the mic
 * button enabled again and the recording error shown.
 */
public final class ProgressDismissTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public ProgressDismissTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                activity.isRecording = false;
                activity.binding.audioStatusText.setVisibility(View.GONE);
                activity.binding.primaryActionButton.setClickable(true);
                activity.showMessage(activity.getString(R.string.recordAudioError));
                break;
        }
    }
}
