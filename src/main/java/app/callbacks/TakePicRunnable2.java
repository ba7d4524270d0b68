/*
 * Runs one of two UI steps by mode. Mode 0 starts capture: it hides the gallery, music, overlay,
 * camera-switch and flash controls, gives the capture button its record look, and shows a zeroed
 * duration. It then takes a picture snapshot and a 12-second video snapshot into cacheFile and
 * notes the start time. Mode 1 and others re-enable next and back and hide the progress layout.
 */
package app.callbacks;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class TakePicRunnable2 implements Runnable {
    public final int mode;
    public final TakePicActivity2 activity;

    public TakePicRunnable2(TakePicActivity2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.binding.galleryButton.setVisibility(View.GONE);
                activity.binding.musicButton.setVisibility(View.GONE);
                // Either overlay may be null, so each is checked before hiding.
                if (activity.songOverlay!=null) activity.songOverlay.root.setVisibility(View.GONE);
                if (activity.stickerOverlay!=null) activity.stickerOverlay.root.setVisibility(View.GONE);
                activity.binding.switchCameraButton.setVisibility(View.GONE);
                activity.binding.captureButton.setBackgroundResource(R.drawable.btn_record);
                activity.binding.flashButton.setVisibility(View.GONE);
                // countdownActive, together with countdownStart set below, marks the moment
                // elapsed capture time is measured from.
                activity.countdownActive = true;
                activity.binding.videoDurationLayout.setVisibility(View.VISIBLE);
                activity.binding.videoDurationText.setText(activity.getString(R.string.videoDurationZero));
                // picture snapshot
                activity.binding.cameraView.takePictureSnapshot();
                // video snapshot limited to 12 seconds, the previous limit is restored by the library
                activity.binding.cameraView.takeVideoSnapshot(activity.cacheFile, 12000);
                // The start time is read after both snapshot calls are issued.
                activity.countdownStart = System.currentTimeMillis();
                break;
            case 1:
            default:
                // Next and back are made clickable again together with hiding the progress layout.
                activity.binding.nextButton.setClickable(true);
                activity.binding.backButton.setClickable(true);
                activity.binding.progressLayout.setVisibility(View.GONE);
        }
    }
}
