/*
 * Click handler for TakePicActivity2 with two modes. Mode 0 closes the legend panel, hands control
 * back to the camera screen and stops any selected music track. Any other mode, in stroke mode,
 * restyles the text input as white on purple and makes a text sticker from the legend's drawing
 * cache, either placing it or replacing the current one. Outside stroke mode it sets the drawing
 * stroke type to 5.
 */
package app.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import com.xiaopo.flying.sticker.DrawableSticker;

public final class TakePicToggleClickListener implements View.OnClickListener {

    public final int mode;
    public final TakePicActivity2 activity;

    public TakePicToggleClickListener(TakePicActivity2 activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TakePicActivity2 takePicActivity2 = this.activity;
                // When legendShown is already false, the click does nothing.
                if (takePicActivity2.legendShown) {
                    takePicActivity2.legendShown = false;
                    takePicActivity2.binding.legendLayout.setVisibility(View.GONE);
                    // The six camera controls are made clickable again and cameraView gets back
                    // touchListener, so the camera screen responds to taps once the legend is
                    // hidden.
                    takePicActivity2.binding.closeButton.setClickable(true);
                    takePicActivity2.binding.switchCameraButton.setClickable(true);
                    takePicActivity2.binding.flashButton.setClickable(true);
                    takePicActivity2.binding.galleryButton.setClickable(true);
                    takePicActivity2.binding.captureButton.setClickable(true);
                    takePicActivity2.binding.cameraPreview.setClickable(true);
                    takePicActivity2.binding.cameraView.setOnTouchListener(takePicActivity2.touchListener);
                    takePicActivity2.restoreCameraGestures();
                    // Only a non-empty currentTrackUrl triggers the adapter's playback reset and
                    // the call to toggleMusic with an empty string.
                    if (!takePicActivity2.currentTrackUrl.isEmpty()) {
                        takePicActivity2.songListAdapter.resetPlayback();
                        takePicActivity2.toggleMusic("");
                        return;
                    }
                    return;
                }
                return;
            default:
                TakePicActivity2 takePicActivity = this.activity;
                if (takePicActivity.strokeMode) {
                    // white
                    takePicActivity.binding.textInput.setTextColor(-1);
                    takePicActivity.binding.textInput.setBackgroundResource(R.drawable.et_bg_rounded_corner_purple);
                    takePicActivity.showSoftKeyboard(takePicActivity.binding.textInput);
                    takePicActivity.binding.textInput.setDrawingCacheEnabled(true);
                    takePicActivity.binding.textInput.buildDrawingCache(true);
                    // The sticker is made from editTextLegend's current drawing cache and stored
                    // in cameraController, which the lines below place on stickerView.
                    DrawableSticker chatDrawable = new DrawableSticker(new BitmapDrawable(takePicActivity.getResources(), takePicActivity.binding.editTextLegend.getDrawingCache()));
                    takePicActivity.cameraController = chatDrawable;
                    // The first sticker clears all stickers and sets textEdited; later ones
                    // replace the current sticker instead of stacking on it.
                    if (takePicActivity.textEdited) {
                        takePicActivity.binding.stickerView.replace(chatDrawable);
                        return;
                    }
                    takePicActivity.binding.stickerView.removeAllStickers();
                    takePicActivity.binding.stickerView.addSticker(takePicActivity.cameraController);
                    takePicActivity.textEdited = true;
                    return;
                }
                takePicActivity.drawingView.strokeType = 5;
                return;
        }
    }
}
