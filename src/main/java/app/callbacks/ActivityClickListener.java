/*
 * One click listener serves several screens: the action given to the constructor picks a branch of
 * onClick, and that branch casts parent to the activity it expects. Action 0 closes the profile
 * screen's full-screen panel, stops a story or goes back. Action 1 asks the main screen to show an
 * ad and send. Action 2 opens a confirmation dialog in settings. Action 3 turns the caption into a
 * sticker or sets a stroke type. Any other value fills the sign-up bio field with a fixed string.
 * Each cast throws ClassCastException if parent is a different activity, so action and holder must
 * match.
 */
package app.callbacks;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls to the default sign-up branch.
     */
    public final int action;
    public final AppCompatActivity parent;

    public ActivityClickListener(
            AppCompatActivity holder,
            int action) {
        this.action = action;
        this.parent = holder;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                FullProfileActivity profileActivity;
                profileActivity = (FullProfileActivity) parent;
                // busy means the full-screen panel is open. The first click restores the profile
                // panel, hides the user actions and clears busy, so a later click is needed to
                // stop a story or go back.
                if (profileActivity.busy) {
                    profileActivity.binding.fullScreenPanel.setVisibility(View.GONE);
                    profileActivity.binding.profilePanel.setVisibility(View.VISIBLE);
                    profileActivity.binding.userActions.setVisibility(View.GONE);
                    profileActivity.busy = false;
                } else {
                    // A selectedStory of -1 or below means no story is playing, so the click
                    // leaves the screen; otherwise it only stops the story.
                    if (profileActivity.selectedStory <= -1) {
                        profileActivity.onBackPressed();
                    } else {
                        profileActivity.stopStory();
                    }
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) parent;
                mainActivity.showAdThenSend("1");
                break;
            case 2:
                SettingsActivity settingsActivity = (SettingsActivity) parent;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
                builder.setTitle(settingsActivity.getString(R.string.confirm));
                builder.setPositiveButton(
                        settingsActivity.getString(R.string.yes),
                        new SettingsDialogClickListener(settingsActivity));
                // The negative button gets a DialogDismissListener with code 1. The positive
                // button's SettingsDialogClickListener deletes the account.
                builder.setNegativeButton(
                        R.string.no,
                        new DialogDismissListener(1));
                builder.setCancelable(true);
                builder.create().show();
                break;
            case 3:
                TakePicActivity2 takePicActivity = (TakePicActivity2) parent;
                // In strokeMode the caption text becomes white (-1 is the ARGB int 0xFFFFFFFF) on
                // a black rounded background, and the keyboard is shown before the sticker is
                // built.
                if (takePicActivity.strokeMode) {
                    takePicActivity.binding.captionInput.setTextColor(-1);
                    takePicActivity.binding.captionInput.setBackgroundResource(R.drawable.et_bg_rounded_corner_black);
                    takePicActivity.showSoftKeyboard(takePicActivity.binding.captionInput);
                    takePicActivity.binding.captionInput.setDrawingCacheEnabled(true);
                    takePicActivity.binding.captionInput.buildDrawingCache(true);

                    DrawableSticker sticker;
                    sticker = new DrawableSticker(
                            new BitmapDrawable(
                                    takePicActivity.getResources(),
                                    takePicActivity.binding.editTextLegend.getDrawingCache()));
                    takePicActivity.cameraController = sticker;
                    // textEdited chooses between first insertion and replacement. The first time,
                    // all stickers are removed and this one is added; later clicks call replace
                    // instead of adding another sticker.
                    if (!takePicActivity.textEdited) {
                        takePicActivity.binding.stickerView.removeAllStickers();
                        takePicActivity.binding.stickerView.addSticker(takePicActivity.cameraController);
                        takePicActivity.textEdited = true;
                    } else {
                        takePicActivity.binding.stickerView.replace(sticker);
                    }
                } else {
                    // Outside strokeMode the click only sets the drawing view's stroke type to 1
                    // and builds no sticker.
                    takePicActivity.drawingView.strokeType = 1;
                }
                break;
            default:
                WelcomeSignUpActivity welcomeActivity = (WelcomeSignUpActivity) parent;
                welcomeActivity.binding.bioET.setText(welcomeActivity.getString(R.string.justo));
                break;
        }
    }
}
