/*
 * Shared click listener whose action number picks both the behavior and the activity type that
 * target is cast to. Action 0 finishes the full profile screen with a result, 1 asks the main
 * screen to show an ad and then send, 2 opens the terms of service from settings, and any other
 * value sets the sign-up description text.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;
import com.dranenix.dranenix.legal.TermsOfServiceActivity;

/**
 * Listens for a particular click action across multiple activities
 */
public final class ClickActionListener implements View.OnClickListener {

	public final int action;
	public final AppCompatActivity target;

	public ClickActionListener(AppCompatActivity target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View p1) {
		// Each case casts target to a specific activity, so a listener built with a mismatched
		// target and action throws ClassCastException on click.
		switch (action) {
			case 0:
				final FullProfileActivity fullProfileTarget = (FullProfileActivity) target;
				// The result intent carries "react" set to 4 back to the activity that started
				// this one, together with RESULT_OK.
				fullProfileTarget.resultIntent.putExtra("react", 4);
				fullProfileTarget.setResult(Activity.RESULT_OK,
						fullProfileTarget.resultIntent);
				fullProfileTarget.finish();
				break;
			case 1:
				final MainActivity mainTarget = (MainActivity) target;
				mainTarget.showAdThenSend("5");
				break;
			case 2:
				final SettingsActivity settingsTarget = (SettingsActivity) target;
				settingsTarget.getClass();
				settingsTarget.startActivity(
						new Intent(
								settingsTarget.context,
								TermsOfServiceActivity.class));
				break;
			// The default branch handles every action above 2 and any negative one, not just 3.
			default:
				final WelcomeSignUpActivity signUpTarget = (WelcomeSignUpActivity) target;
				signUpTarget.binding.descriptionView.setText(signUpTarget.getString(R.string.optimista));
		}
	}
}
