/*
 * Dispatches a click to one of several activities, chosen by the `mode` fixed at construction.
 * Each case casts `host` to the activity type that case expects, so a listener must be built with
 * the matching pair. A mismatched pair throws ClassCastException on the first click rather than
 * when the listener is built. Most cases act on state that belongs to the host activity: its
 * fields, its view binding or its sticker view.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.xiaopo.flying.sticker.DrawableSticker;

public final class ClickRouter implements View.OnClickListener {
    public final AppCompatActivity host;
    public final int mode;

    public ClickRouter(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                FullProfileActivity a = (FullProfileActivity) host;
                // `selectedStory` of -1 means no story is selected. In that case the click does
                // nothing.
                if (a.selectedStory > -1) {
                    a.showStory(a.selectedStory, a.stories.size());
                }
                break;
            }
            case 1: {
                MainActivity a = (MainActivity) host;
                a.resetInputLayout(true);
                break;
            }
            case 2: {
                SettingsActivity a = (SettingsActivity) host;
                Intent cx = new Intent(a.context, TakePicActivity2.class);
                // `phase` is a static field on TakePicActivity2. It is set before the launch so
                // that the new activity instance can read it. Request code 97 is what the result
                // handler in SettingsActivity must match.
                TakePicActivity2.phase = 1;
                a.startActivityForResult(cx, 97);
                break;
            }
            case 3: {
                TakePicActivity2 a = (TakePicActivity2) host;
                // In stroke mode the text overlay is styled and focused. A sticker is then built
                // from the drawing cache of `editTextLegend`. Outside stroke mode, only the
                // drawing view's stroke type is reset to 0.
                if (a.strokeMode) {
                    a.binding.textOverlay.setTextColor(Color.BLACK);
                    a.binding.textOverlay.setBackgroundResource(R.drawable.et_bg_rounded_corner_white);
                    a.showSoftKeyboard(a.binding.textOverlay);
                    // The drawing cache has to be enabled and built before `getDrawingCache` can
                    // supply the bitmap used below.
                    a.binding.textOverlay.setDrawingCacheEnabled(true);
                    a.binding.textOverlay.buildDrawingCache(true);
                    a.cameraController = new DrawableSticker(
                            new BitmapDrawable(a.getResources(), a.binding.editTextLegend.getDrawingCache()));
                    // On the first text edit, every existing sticker is cleared and the new one is
                    // added. After that, `textEdited` stays true and later clicks replace the
                    // current sticker, so at most one text sticker is kept.
                    if (a.textEdited) {
                        a.binding.stickerView.replace(a.cameraController);
                    } else {
                        a.binding.stickerView.removeAllStickers();
                        a.binding.stickerView.addSticker(a.cameraController);
                        a.textEdited = true;
                    }
                } else {
                    a.drawingView.strokeType = 0;
                }
                break;
            }
            // Any mode other than 0–3 lands here, so the host must then be a
            // WelcomeSignUpActivity.
            default: {
                WelcomeSignUpActivity a = (WelcomeSignUpActivity) host;
                a.binding.bioET.setText(a.getString(R.string.paciente));
                break;
            }
        }
    }
}
