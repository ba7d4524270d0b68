/*
 * Routes one click handler to several screens. The kind given at construction picks the branch,
 * and the host is cast to the activity type that branch expects. Kind 0 reloads the full profile,
 * kind 1 opens the blocked-users list, kind 2 selects the unlimited countdown on the camera
 * screen, and kind 3 fills the sign-up bio with a preset string. Every other kind closes the terms
 * screen.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.BlockedUsersActivity;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.legal.TermsOfServiceActivity;

public final class ButtonClickListener2 implements View.OnClickListener {
    /**
     * Fixed at construction. A host of the wrong activity type for this kind makes the cast in
     * onClick throw ClassCastException.
     */
    public final int kind;
    public final AppCompatActivity host;

    public ButtonClickListener2(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FullProfileActivity fullProfileActivity = (FullProfileActivity) this.host;
                fullProfileActivity.loadUserInfo();
                return;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) this.host;
                int settingsValue = SettingsActivity.DEFAULT_VALUE;
                settingsActivity.startActivity(new Intent(settingsActivity.context, BlockedUsersActivity.class));
                return;
            case 2:
                TakePicActivity2 takePicActivity2 = (TakePicActivity2) this.host;
                // filterMode ends as 4 when flashMode is 0 and as 0 for any other flashMode; for
                // example, flashMode 1 leaves it at 0.
                takePicActivity2.filterMode = 0;
                if (takePicActivity2.flashMode == 0) {
                    takePicActivity2.filterMode = 4;
                }
                // Shows countDownInfinite as the chosen timer, with black text on the white
                // background. The ten-, five- and two-second buttons go back to white text on
                // black, so only one timer looks selected.
                takePicActivity2.cropLayout.countDownInfinite.setTextColor(Color.BLACK);
                takePicActivity2.cropLayout.countDownTenSec.setTextColor(Color.WHITE);
                takePicActivity2.cropLayout.countDownFiveSec.setTextColor(Color.WHITE);
                takePicActivity2.cropLayout.countDownTwoSec.setTextColor(Color.WHITE);
                takePicActivity2.cropLayout.countDownInfinite.setBackgroundResource(R.drawable.btn_timer_white);
                takePicActivity2.cropLayout.countDownTenSec.setBackgroundResource(R.drawable.btn_timer_black);
                takePicActivity2.cropLayout.countDownFiveSec.setBackgroundResource(R.drawable.btn_timer_black);
                takePicActivity2.cropLayout.countDownTwoSec.setBackgroundResource(R.drawable.btn_timer_black);
                return;
            case 3:
                WelcomeSignUpActivity welcomeSignUpActivity = (WelcomeSignUpActivity) this.host;
                // Replaces whatever the bio field held with the preset string.
                welcomeSignUpActivity.binding.bioET.setText(welcomeSignUpActivity.getString(R.string.compasivo));
                return;
            default:
                // Reached by any kind other than 0 to 3, including negative values.
                TermsOfServiceActivity termsOfServiceActivity = (TermsOfServiceActivity) this.host;
                int termsFlag = TermsOfServiceActivity.INITIAL_FLAG;
                termsOfServiceActivity.finish();
                return;
        }
    }
}
