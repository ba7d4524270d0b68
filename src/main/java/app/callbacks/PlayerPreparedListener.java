/*
 * Switches the photo-and-video screen into review mode once the recorded clip's player is ready.
 * onPrepared starts looping playback, sets the static phase to 3 and releases the media
 * transformer. It also sets the review, text and filter state on the activity, which it reaches
 * through owner.owner. It then shows the video view, crop options and send button, and hides the
 * countdown choices and capture controls.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.view.View;

import com.linkedin.android.litr.MediaTransformer;
import com.dranenix.dranenix.activity.TakePicActivity2;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoThumbHelper owner;
    public final MediaTransformer executor;

    public PlayerPreparedListener(VideoThumbHelper owner, MediaTransformer executor) {
        this.owner = owner;
        this.executor = executor;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

        mp.setLooping(true);
        mp.start();
        TakePicActivity2.phase = 3;
        owner.owner.activity.reviewing = true;
        // The transformer is released only here, after the player is prepared and started, so it
        // must not be used after this callback.
        executor.release();
        owner.owner.activity.textEnabled = true;
        owner.owner.activity.filterMode = 4;

        TakePicActivity2 activity = owner.owner.activity;
        activity.binding.vvMain.setVisibility(View.VISIBLE);
        activity.cropLayout.scrollView.setVisibility(View.VISIBLE);
        activity.cropLayout.vidInfinite.setVisibility(View.VISIBLE);
        activity.cropLayout.vidOnce.setVisibility(View.VISIBLE);
        activity.cropLayout.countDownFiveSec.setVisibility(View.GONE);
        activity.cropLayout.countDownInfinite.setVisibility(View.GONE);
        activity.cropLayout.countDownTenSec.setVisibility(View.GONE);
        activity.cropLayout.countDownTwoSec.setVisibility(View.GONE);

        activity.binding.captureButton.setVisibility(View.GONE);
        activity.binding.reviewControls.setVisibility(View.VISIBLE);
        activity.binding.recordTimer.setVisibility(View.GONE);
        activity.binding.flashButton.setVisibility(View.GONE);
        activity.binding.switchCameraButton.setVisibility(View.GONE);
        activity.binding.galleryButton.setVisibility(View.GONE);
        activity.binding.timerButton.setVisibility(View.GONE);
        activity.binding.modeSelector.setVisibility(View.GONE);
        // Send and close are made clickable so the clip can be sent or the review left.
        activity.binding.sendButton.setClickable(true);
        activity.binding.sendButton.setVisibility(View.VISIBLE);
        activity.binding.closeButton.setClickable(true);
    }
}
