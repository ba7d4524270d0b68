package com.applovin.exoplayer2.a;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import java.util.concurrent.RejectedExecutionException;

import app.callbacks.ProfileResponseCallback;
import app.callbacks.SettingsCallback;
import app.callbacks.SignUpResponseCallback;
import app.callbacks.VideoFileCreator;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 3 (ProfileResponseCallback, error
 * code): loading spinner off, generic error; 4 (SettingsCallback, 200): the session is closed on
 * this device too (signOut); 5 (TakePicActivity2 longPressRunnable, 600 ms into a press): starts
 * the video, whose file VideoFileCreator prepares on the executor; 6 (SignUpResponseCallback,
 * unreadable reply): first sign-up views back, generic error.
 */
public final class d1_2 implements Runnable {
    public final Object c;
    public final int d;

    public d1_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 3: {
                FullProfileActivity activity = ((ProfileResponseCallback) this.c).activity;
                activity.binding.spinnerLoading.setVisibility(View.GONE);
                com.appodeal.ads.utils.u_2.notice(activity, activity.getString(R.string.generic_error));
                return;
            }
            case 4: {
                SettingsActivity.signOut(((SettingsCallback) this.c).activity);
                return;
            }
            case 5: {
                TakePicActivity2 activity = (TakePicActivity2) this.c;
                // Only a press still held in the capture phase turns into a video.
                if (!activity.longPressPending || TakePicActivity2.phase != 0) {
                    return;
                }
                activity.videoActive = true;
                try {
                    activity.executor.execute(new VideoFileCreator(activity, 0));
                } catch (RejectedExecutionException ignored) {
                    activity.videoActive = false;
                }
                return;
            }
            default: {
                SignUpResponseCallback callback = (SignUpResponseCallback) this.c;
                WelcomeSignUpActivity.showInitialViews(callback.activity);
                com.appodeal.ads.utils.u_2.notice(callback.activity, callback.activity.getString(R.string.generic_error));
                return;
            }
        }
    }
}
