package app.jobs;

import android.view.View;

import app.callbacks.ShutterAnimationListener;
import app.callbacks.TrackSearchCallback;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import okhttp3.Request;

/**
 * Work queued on the camera screen's executor after a toolbar animation. Kind 7 (music button):
 * opens the song panel on the UI thread, with the camera controls and gestures turned off and
 * the list loading, and requests the current chart, which TrackSearchCallback puts in the list.
 */
public final class DelayedRunnable implements Runnable {
    public final ShutterAnimationListener owner;
    public final int kind;

    public DelayedRunnable(ShutterAnimationListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        final TakePicActivity2 a = owner.activity;
        switch (kind) {
            case 7:
            default:
                a.runOnUiThread(() -> {
                    a.legendShown = true;
                    a.binding.songsPanel.setVisibility(View.VISIBLE);
                    a.binding.loadingSongs.setVisibility(View.VISIBLE);
                    a.binding.rvSongs.setVisibility(View.GONE);
                    a.binding.btnBack.setClickable(false);
                    a.binding.btnSwitchCamera.setClickable(false);
                    a.binding.btnHandwriting.setClickable(false);
                    a.binding.btnGallery.setClickable(false);
                    a.binding.btnTakePhoto.setClickable(false);
                    a.binding.cameraView.setClickable(false);
                    a.binding.cameraView.setOnTouchListener(null);
                    a.disableCameraGestures();
                });
                a.httpClient.newCall(new Request.Builder().url(a.getString(R.string.musicApi) + "/chart").build())
                        .enqueue(new TrackSearchCallback(a));
                break;
        }
    }
}
