/*
 * Same five-second, 50 ms countdown as the other profile timer: each tick moves the profile
 * progress bar and onFinish hides storyLoading.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.dranenix.dranenix.activity.FullProfileActivity;

public final class ProfileLoadTimerAlt extends CountDownTimer {
    //Final vars
    public final FullProfileActivity activity;
    public final long startProgress;
    public final long endProgress;

    @Override
    public void onTick(long l) {
        //Scale elapsed time to the progress range
        int progress = (int) ((int) (l * -1 + 5000) * startProgress / 5000 + this.endProgress);

        //Update progress bar
        activity.binding.progressBar.setProgress(progress);
    }

    @Override
    public void onFinish() {
        activity.binding.storyLoading.setVisibility(android.view.View.GONE);
    }

    public ProfileLoadTimerAlt(final FullProfileActivity f, final long start, final long end) {
        super(5000, 50);
        activity = f;
        startProgress = start;
        endProgress = end;
    }
}
