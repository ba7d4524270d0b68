package com.appodeal.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.nispok.snackbar.Snackbar;

import app.callbacks.LanguageUpdateCallback;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 4 (FullProfileActivity, subscribe
 * answered with an error code): subscribe spinner off, button back, generic error; 7
 * (LanguageUpdateCallback, error code): generic error; 8 (TakePicActivity2 stopTask, onPause, on
 * the executor): releases the music player, stops the video preview and closes the camera.
 */
public final class f3_2 implements Runnable {
    public final Object c;
    public final int d;

    public f3_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 4: {
                FullProfileActivity activity = (FullProfileActivity) this.c;
                activity.binding.subscribeLoading.setVisibility(View.GONE);
                activity.binding.subscribeImageBtn.setVisibility(View.VISIBLE);
                Snackbar.with(activity.context)
                        .text(activity.getString(R.string.generic_error))
                        .textColor(Color.WHITE)
                        .color(Color.parseColor("#1d1d1d"))
                        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                        .show((Activity) activity);
                return;
            }
            case 7: {
                LanguageUpdateCallback callback = (LanguageUpdateCallback) this.c;
                callback.activity.showError(callback.activity.getString(R.string.generic_error));
                return;
            }
            default: {
                TakePicActivity2 activity = (TakePicActivity2) this.c;
                // toggleMusic stops and releases the player whenever a track is playing.
                if (!activity.currentTrackUrl.isEmpty()) {
                    activity.toggleMusic(activity.currentTrackUrl);
                }
                activity.binding.vvMain.stopPlayback();
                activity.binding.cameraView.close();
                return;
            }
        }
    }
}
