/*
 * Routes a view click to one of four activity actions chosen by actionType, casting the held
 * activity to the type that action needs, so the actionType must match the activity passed or the
 * cast throws ClassCastException. 0 goes back from the password screen, 1 closes the profile
 * screen with a result, 2 asks the main screen to show an ad and then send, and any other value
 * opens the profile editor from settings.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.activity.ChangePasswordActivity;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

public final class ButtonClickListener implements View.OnClickListener {
	public final AppCompatActivity target;
	public final int actionType;

	public ButtonClickListener(final AppCompatActivity target, final int actionType) {
		this.actionType = actionType;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (actionType) {
			case 0:
				((ChangePasswordActivity) target).onBackPressed();
				break;
			case 1:
				final FullProfileActivity profile = (FullProfileActivity) target;
				// The caller receives "react" = 2 in the OK result once this screen finishes.
				profile.resultIntent.putExtra("react", 2);
				profile.setResult(Activity.RESULT_OK, profile.resultIntent);
				profile.finish();
				break;
			case 2:
				((MainActivity) target).showAdThenSend("4");
				break;
			default:
				final SettingsActivity activity = (SettingsActivity) target;
				final Intent editProfile = new Intent(activity, FullProfileActivity.class);
				// The same userId fills both "myId" and "id", so the editor opens on the user's
				// own profile, and its result comes back with request code 0.
				editProfile.putExtra("myId", activity.userId);
				editProfile.putExtra("pass", activity.userToken);
				editProfile.putExtra("id", activity.userId);
				editProfile.putExtra("alias", activity.alias);
				editProfile.putExtra("p", activity.photoUrl);
				editProfile.putExtra("g", activity.gender);
				editProfile.putExtra("lang", activity.locale.getLanguage());
				activity.startActivityForResult(editProfile, 0);
				break;
		}
	}
}
