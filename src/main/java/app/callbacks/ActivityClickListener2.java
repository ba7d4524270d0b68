/*
 * Handles clicks for several screens through one listener class, choosing the action from the mode
 * fixed at construction. The stored activity is cast to the screen type that each mode expects, so
 * pairing a mode with the wrong activity fails with ClassCastException on the first click. The
 * modes cover returning a profile result, sending from the main screen, opening a language picker,
 * the picture screen's text and stroke tool, and the sign-up gender step.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

import com.xiaopo.flying.sticker.DrawableSticker;

public final class ActivityClickListener2 implements View.OnClickListener
{
    /**
     * Selects the branch in onClick; every value other than 0 to 3 falls through to the sign-up
     * branch.
     */
    public final int mode;
    /**
     * Held as the base type and cast per mode, so the caller must pair each mode with the matching
     * activity subclass.
     */
    public final AppCompatActivity activity;

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                FullProfileActivity profileActivity = (FullProfileActivity) activity;
                // The screen that opened the profile reads the "react" extra from the result; 1
                // marks this button, while ProfileMenuClickListener sends 3 for its own action.
                profileActivity.resultIntent.putExtra("react",1);
                profileActivity.setResult(Activity.RESULT_OK,profileActivity.resultIntent);
                profileActivity.finish();
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.showAdThenSend("3");
                break;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                // Five display labels; LanguageSelectListener receives the index of the tapped
                // row, so this order must match the order it expects.
                String[] language = new String[]{"English", "Espa\u00f1ol", "Portug\u00eas", "P\u0443\u0441\u0441\u043a\u0438\u0439", "\u0939\u093f\u0902\u0926\u0942"};
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
                builder.setItems(language, new LanguageSelectListener(settingsActivity));
                builder.create().show();
                break;
            case 3:
                TakePicActivity2 takePicActivity2 = (TakePicActivity2) activity;
                // In stroke mode the text input is styled, focused with the keyboard and rendered
                // into a sticker; otherwise only the drawing view's stroke type is set to 3.
                if (takePicActivity2.strokeMode)
                {
                    takePicActivity2.binding.textInput.setTextColor(Color.WHITE);
                    takePicActivity2.binding.textInput.setBackgroundResource(R.drawable.et_bg_rounded_corner_red);
                    takePicActivity2.showSoftKeyboard(takePicActivity2.binding.textInput);
                    takePicActivity2.binding.textInput.setDrawingCacheEnabled(true);
                    takePicActivity2.binding.textInput.buildDrawingCache(true);
                    // Snapshot the edited text as a sticker drawable
                    takePicActivity2.cameraController = new DrawableSticker(new BitmapDrawable(takePicActivity2.getResources(), takePicActivity2.binding.editTextLegend.getDrawingCache()));
                    // textEdited records that a text sticker already exists. On the first pass
                    // every sticker is cleared and this one is added; later snapshots replace the
                    // current sticker instead of stacking new ones.
                    if (takePicActivity2.textEdited)
                    {
                        takePicActivity2.binding.stickerView.replace(takePicActivity2.cameraController);
                    }
                    else
                    {
                        takePicActivity2.binding.stickerView.removeAllStickers();
                        takePicActivity2.binding.stickerView.addSticker(takePicActivity2.cameraController);
                        takePicActivity2.textEdited = true;
                    }
                }
                else
                {
                    takePicActivity2.drawingView.strokeType = 3;
                }
                break;
            default:
                WelcomeSignUpActivity welcomeSignUpActivity = (WelcomeSignUpActivity) activity;
                // Both gender buttons are disabled so that a second tap cannot rerun this step
                // while the fade is playing.
                welcomeSignUpActivity.binding.btnMan.setClickable(false);
                welcomeSignUpActivity.binding.btnWoman.setClickable(false);
                welcomeSignUpActivity.currentStep = 1;
                welcomeSignUpActivity.cachedValue = "M";
                // Fades the gender container to alpha 0 over 200 ms; WelcomeAnimationEndListener
                // runs when the fade ends.
                ObjectAnimator signupGenderAnimation = ObjectAnimator.ofFloat(welcomeSignUpActivity.binding.genderContainer, "alpha", 0).setDuration(200);
                signupGenderAnimation.addListener(new WelcomeAnimationEndListener(welcomeSignUpActivity));
                signupGenderAnimation.start();
                // Called right after start, so it runs while the fade is still in progress, not
                // after it.
                welcomeSignUpActivity.preloadEmoji();
        }
    }

    public ActivityClickListener2(AppCompatActivity activity1, int mode)
    {
        this.mode = mode;
        activity = activity1;
    }
}
