/*
 * Handles clicks for three screens, with the branch chosen by the type given alongside the
 * activity. Type 0 expects a SettingsActivity and shows a confirmation dialog, type 1 expects a
 * TakePicActivity2 and switches its replay choice to the play-once button, and any other type
 * expects a PrivacyPolicyActivity and closes it. The activity passed in must match the type,
 * because each branch casts target and a mismatch throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.legal.PrivacyPolicyActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0, 1, or any other value for the default branch.
     */
    public final int type;
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity holder, int type) {
        this.type = type;
        this.target = holder;
    }

    @Override
    public void onClick(View view) {
        Activity activity;
        int index;
        switch (this.type) {
            case 0:
                final SettingsActivity settings = (SettingsActivity) this.target;
                index = SettingsActivity.DEFAULT_VALUE;
                AlertDialog.Builder builder = new AlertDialog.Builder(settings);
                builder.setTitle(settings.getString(R.string.confirm));
                String message = settings.getString(R.string.closeSessionAlert);
                builder.setMessage(message);
                // The Yes button hands the decision to SettingsDeleteClickListener, and No gets
                // DialogDismissListener3 in mode 1; because the dialog is cancelable, a back press
                // also closes it without either button running.
                builder.setPositiveButton(settings.getString(R.string.yes), new SettingsDeleteClickListener(settings));
                builder.setNegativeButton(R.string.no, new DialogDismissListener3(1));
                builder.setCancelable(true);
                builder.create().show();
                return;
            case 1:
                TakePicActivity2 takePic = (TakePicActivity2) this.target;
                // Sets filterMode to 5 and swaps both buttons' icons and backgrounds together:
                // play-once gets the black icon on a white background, and infinite gets the white
                // icon on a black one.
                takePic.filterMode = 5;
                takePic.cropLayout.vidOnce.setImageResource(R.drawable.replay_vid_once_black);
                takePic.cropLayout.vidInfinite.setImageResource(R.drawable.replay_vid_infinite_white);
                takePic.cropLayout.vidOnce.setBackgroundResource(R.drawable.btn_timer_white);
                takePic.cropLayout.vidInfinite.setBackgroundResource(R.drawable.btn_timer_black);
                return;
            default:
                activity = (PrivacyPolicyActivity) this.target;
                index = PrivacyPolicyActivity.DEFAULT_VALUE;
                // Closing is the whole action here; nothing else in the activity is touched.
                activity.finish();
                return;
        }
    }
}
