/*
 * Dispatches a click to one of four activities by action number, casting the held activity to the
 * type that action expects. The action passed in must therefore match the activity's class, or the
 * cast throws.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.BlockedUsersActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class NavigationClickListener implements View.OnClickListener {

  public final int action;
  public final AppCompatActivity activity;

  public NavigationClickListener(AppCompatActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0: {
        ((BlockedUsersActivity) activity)
            .finish();
        break;
      }
      case 1: {
        ((MainActivity) activity).binding.optionsButton.performClick();
        break;
      }
      case 2: {
        TakePicActivity2 a = (TakePicActivity2) activity;
        a.selectedSong = null;
        a.binding.selectedSongView.setVisibility(View.GONE);
        // The music toggle with an empty url runs only when currentTrackUrl is non-empty.
        if (!a.currentTrackUrl.isEmpty()) {
          a.toggleMusic("");
        }
        break;
      }
      default: {
        WelcomeSignUpActivity a = (WelcomeSignUpActivity) activity;
        // Fills the bio field with a preset text from resources.
        a.binding.bioET.setText(a.getString(R.string.empatico));
        break;
      }
    }
  }
}
