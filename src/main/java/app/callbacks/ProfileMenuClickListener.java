/*
 * Handles two menu actions chosen by mode. Mode 0 closes the profile screen and returns react=3 to
 * its caller; any other mode opens the change-password screen from settings. The activity is cast
 * per mode, so it must be the matching subclass.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.activity.ChangePasswordActivity;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

public final class ProfileMenuClickListener implements View.OnClickListener
{
    public final int mode;
    public final AppCompatActivity activity;

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                FullProfileActivity profileActivity = (FullProfileActivity) activity;
                // The value 3 tells the calling screen which profile action was chosen;
                // ActivityClickListener2 puts 1 in the same extra.
                profileActivity.resultIntent.putExtra("react",3);
                profileActivity.setResult(Activity.RESULT_OK,profileActivity.resultIntent);
                profileActivity.finish();
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) activity;
                Intent intent = new Intent(settingsActivity.context, ChangePasswordActivity.class);
                settingsActivity.startActivity(intent);
        }
    }

    public ProfileMenuClickListener(AppCompatActivity activity1, int mode)
    {
        this.mode = mode;
        activity = activity1;
    }
}
