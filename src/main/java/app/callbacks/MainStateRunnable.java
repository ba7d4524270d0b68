/*
 * Runnable for MainActivity whose mode picks one of three actions. Mode 0 reports an audio
 * recording error, clears isRecording and hides the recording status text. Mode 1 clears
 * adLoading, and any other mode calls resetPendingState.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

public final class MainStateRunnable implements Runnable {

    public final int mode;
    public final MainActivity activity;

    public MainStateRunnable(MainActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.showMessage(mainActivity.context.getString(R.string.recordAudioError));
                this.activity.isRecording = false;
                this.activity.binding.audioStatusText.setVisibility(View.GONE);
                return;
            case 1:
                this.activity.adLoading = false;
                return;
            default:
                MainActivity host = this.activity;
                host.resetPendingState();
                return;
        }
    }
}
