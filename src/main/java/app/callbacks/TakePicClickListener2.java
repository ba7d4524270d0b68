/*
 * Click handler for TakePicActivity2 with two modes. Mode 0 flips autoSave and swaps the mute
 * button icon to match. Any other mode, in stroke mode, restyles the text input as black on yellow
 * and turns the legend's drawing cache into a text sticker; outside stroke mode it sets the
 * drawing stroke type to 4.
 */
package app.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;

import com.xiaopo.flying.sticker.DrawableSticker;

public final class TakePicClickListener2 implements View.OnClickListener {

    public final int mode;
    public final TakePicActivity2 activity;

    public TakePicClickListener2(TakePicActivity2 activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TakePicActivity2 takePicActivity2 = this.activity;
                // autoSave true becomes false with the video_unmute icon; false becomes true with
                // the video_mute icon.
                if (takePicActivity2.autoSave) {
                    takePicActivity2.autoSave = false;
                    takePicActivity2.binding.muteButton.setImageResource(R.drawable.video_unmute);
                    return;
                } else {
                    takePicActivity2.autoSave = true;
                    takePicActivity2.binding.muteButton.setImageResource(R.drawable.video_mute);
                    return;
                }
            default:
                TakePicActivity2 takePicActivity = this.activity;
                if (takePicActivity.strokeMode) {
                    // opaque black
                    takePicActivity.binding.textInput.setTextColor(-16777216);
                    takePicActivity.binding.textInput.setBackgroundResource(R.drawable.et_bg_rounded_corner_yellow);
                    takePicActivity.showSoftKeyboard(takePicActivity.binding.textInput);
                    takePicActivity.binding.textInput.setDrawingCacheEnabled(true);
                    takePicActivity.binding.textInput.buildDrawingCache(true);
                    // The sticker wraps the current drawing cache of editTextLegend in a
                    // BitmapDrawable, and cameraController keeps that sticker for the placement
                    // below.
                    DrawableSticker chatDrawable = new DrawableSticker(new BitmapDrawable(takePicActivity.getResources(), takePicActivity.binding.editTextLegend.getDrawingCache()));
                    takePicActivity.cameraController = chatDrawable;
                    // textEdited marks that a text sticker is already on the sticker view. Later
                    // taps replace that sticker, while the first tap clears all stickers, adds
                    // this one and sets the flag.
                    if (takePicActivity.textEdited) {
                        takePicActivity.binding.stickerView.replace(chatDrawable);
                        return;
                    }
                    takePicActivity.binding.stickerView.removeAllStickers();
                    takePicActivity.binding.stickerView.addSticker(takePicActivity.cameraController);
                    takePicActivity.textEdited = true;
                    return;
                }
                // Outside stroke mode no sticker is built; only drawingView.strokeType becomes 4,
                // whereas the matching branch in TakePicToggleClickListener uses 5.
                takePicActivity.drawingView.strokeType = 4;
                return;
        }
    }
}
