package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

/**
 * Mode 0 ends a failed audio recording by clearing isRecording, hiding the indicator and showing the
 * error. Any other mode sets adLoading.
 */
public final class MainRecordErrorRunnable implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainRecordErrorRunnable(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.isRecording = false;
                this.activity.binding.audioStatusText.setVisibility(View.GONE);
                MainActivity mainActivity = this.activity;
                mainActivity.showMessage(mainActivity.context.getString(R.string.recordAudioError));
                return;
            // Any mode other than 0 sets adLoading to true.
            default:
                this.activity.adLoading = true;
                return;
        }
    }
}
