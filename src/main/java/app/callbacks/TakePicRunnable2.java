package app.callbacks;

import android.view.View;

import com.otaliastudios.cameraview.CameraView;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import java.io.File;

/**
 * Mode 0 starts a capture. Any other mode re-enables the next and back buttons and hides the
 * progress layout.
 */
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
                // Hides the editing controls for the capture. The song and sticker overlays are
                // null-checked because either may be absent.
                activity.binding.galleryButton.setVisibility(View.GONE);
                activity.binding.musicButton.setVisibility(View.GONE);
                if (activity.songOverlay!=null) activity.songOverlay.container.setVisibility(View.GONE);
                if (activity.stickerOverlay!=null) activity.stickerOverlay.container.setVisibility(View.GONE);
                activity.binding.switchCameraButton.setVisibility(View.GONE);
                activity.binding.captureButton.setBackgroundResource(R.drawable.btn_record);
                activity.binding.flashButton.setVisibility(View.GONE);
                // countdownActive is set here and countdownStart only after both snapshots are
                // queued. Elapsed recording time is measured from that later point.
                activity.countdownActive = true;
                activity.binding.videoDurationLayout.setVisibility(View.VISIBLE);
                activity.binding.videoDurationText.setText(activity.getString(R.string.videoDurationZero));
                // picture snapshot
                CameraView pictureView = activity.binding.cameraView;
                com.otaliastudios.cameraview.i_2.a_2 pictureStub = new com.otaliastudios.cameraview.i_2.a_2();
                u9.o_2 pictureEngine = pictureView.q;
                // Read from the engine before queuing, so the picture task receives the value
                // current at this moment.
                boolean metering = pictureEngine.z;
                ca.g_2 orchestrator = pictureEngine.d;
                ca.f_2 bindState = ca.f_2.BIND;
                // Queued before the video snapshot on the same orchestrator with the same bind
                // state, so the picture request comes first.
                orchestrator.e("take picture snapshot", bindState, new u9.k_2(pictureEngine, pictureStub, metering));
                // video snapshot limited to 12 seconds, the previous limit is restored by the listener
                CameraView cameraView = activity.binding.cameraView;
                File outputFile = activity.cacheFile;
                // Must be read before setVideoMaxDuration runs, so the listener holds the old
                // limit and not 12000.
                int maxDuration = cameraView.getVideoMaxDuration();
                s9.i_2 restoreListener = new s9.i_2(cameraView, maxDuration);
                cameraView.u.add(restoreListener);
                cameraView.setVideoMaxDuration(12000);
                com.otaliastudios.cameraview.j_2.a_2 videoStub = new com.otaliastudios.cameraview.j_2.a_2();
                u9.o_2 videoEngine = cameraView.q;
                videoEngine.d.e("take video snapshot", bindState, new u9.l_2(videoEngine, videoStub, outputFile));
                cameraView.l.post(new s9.h_2(cameraView));
                // Set after both requests are queued, not when recording actually begins.
                activity.countdownStart = System.currentTimeMillis();
                break;
            case 1:
            default:
                activity.binding.nextButton.setClickable(true);
                activity.binding.backButton.setClickable(true);
                activity.binding.progressLayout.setVisibility(View.GONE);
        }
    }
}
