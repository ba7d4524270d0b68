package actions;

import android.graphics.Bitmap;

import com.dranenix.dranenix.activity.TakePicActivity2;

/**
 * Background step of a profile-picture capture (phase 4): crops, scales and saves the captured
 * bitmap through {@link TakePicActivity2#saveProfilePicture}.
 */
public final class CaptureSaveTask implements Runnable {
    public final TakePicActivity2 activity;
    public final Bitmap capture;
    public final int kind;

    public CaptureSaveTask(TakePicActivity2 activity, Bitmap capture, int kind) {
        this.activity = activity;
        this.capture = capture;
        this.kind = kind;
    }

    @Override
    public void run() {
        TakePicActivity2.saveProfilePicture(activity, capture);
    }
}
