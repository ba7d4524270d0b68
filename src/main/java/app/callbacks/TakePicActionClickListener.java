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
        if (kind == 0 || kind == 2) {
            if (activity.stickerOverlay != null) activity.stickerOverlay.root.setVisibility(View.GONE);
            activity.binding.cameraTutorial2.setVisibility(View.GONE);
            View button = kind == 0 ? activity.binding.btnLegend : activity.binding.btnGallery;
            ObjectAnimator collapse = ObjectAnimator.ofFloat(button, "scaleX", 0f).setDuration(150);
            collapse.addListener(kind == 0 ? new TakePicAnimatorListener(activity) : new ScaleUpAnimatorListener(activity));
            collapse.start();
            if (kind == 2) {
                activity.exitDrawMode();
                activity.permissionLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
            }
            return;
        }
        if (!activity.strokeMode) {
            activity.drawingView.strokeType = 2;
            return;
        }
        activity.binding.editTextLegend.setTextColor(Color.parseColor("#62ffac"));
        activity.binding.editTextLegend.setBackgroundResource(R.drawable.et_bg_rounded_corner_black);
        activity.showSoftKeyboard(activity.binding.editTextLegend);
        activity.binding.editTextLegend.setDrawingCacheEnabled(true);
        activity.binding.editTextLegend.buildDrawingCache(true);
        activity.cameraController = new DrawableSticker(new BitmapDrawable(activity.getResources(), activity.binding.editTextLegend.getDrawingCache()));
        if (activity.textEdited) {
            activity.binding.stickerView.replace(activity.cameraController);
        } else {
            activity.binding.stickerView.removeAllStickers();
            activity.binding.stickerView.addSticker(activity.cameraController);
            activity.textEdited = true;
        }
    }
}
