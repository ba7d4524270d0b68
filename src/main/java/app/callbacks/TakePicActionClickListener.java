package app.callbacks;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.xiaopo.flying.sticker.DrawableSticker;

/**
 * Camera screen buttons. Kind 0 (legend button): collapses the button; TakePicAnimatorListener
 * then toggles text mode. Kind 1 (green button of the colour bar): in text mode the legend is
 * restyled in green and captured again as its sticker; in draw mode the next strokes are green.
 * Kind 2 (gallery button): collapses the button, which ScaleUpAnimatorListener brings back, and
 * asks for a picture from the gallery through permissionLauncher.
 */
public final class TakePicActionClickListener implements View.OnClickListener {
    public final TakePicActivity2 activity;
    public final int kind;

    public TakePicActionClickListener(TakePicActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TakePicActivity2 a = activity;
        if (kind == 0 || kind == 2) {
            if (a.stickerOverlay != null) a.stickerOverlay.root.setVisibility(View.GONE);
            a.binding.cameraTutorial2.setVisibility(View.GONE);
            View button = kind == 0 ? a.binding.btnLegend : a.binding.btnGallery;
            ObjectAnimator collapse = ObjectAnimator.ofFloat(button, "scaleX", 0f).setDuration(150);
            collapse.addListener(kind == 0 ? new TakePicAnimatorListener(a) : new ScaleUpAnimatorListener(a));
            collapse.start();
            if (kind == 2) {
                a.exitDrawMode();
                a.permissionLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
            }
            return;
        }
        if (!a.strokeMode) {
            a.drawingView.strokeType = 2;
            return;
        }
        a.binding.editTextLegend.setTextColor(Color.parseColor("#62ffac"));
        a.binding.editTextLegend.setBackgroundResource(R.drawable.et_bg_rounded_corner_black);
        a.showSoftKeyboard(a.binding.editTextLegend);
        a.binding.editTextLegend.setDrawingCacheEnabled(true);
        a.binding.editTextLegend.buildDrawingCache(true);
        a.cameraController = new DrawableSticker(new BitmapDrawable(a.getResources(), a.binding.editTextLegend.getDrawingCache()));
        if (a.textEdited) {
            a.binding.stickerView.replace(a.cameraController);
        } else {
            a.binding.stickerView.removeAllStickers();
            a.binding.stickerView.addSticker(a.cameraController);
            a.textEdited = true;
        }
    }
}
