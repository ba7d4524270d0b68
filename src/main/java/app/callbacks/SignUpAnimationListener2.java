/*
 * Animator listener that calls showAgeViews for its activity when an animation ends, which on
 * Android also follows a cancel; the other animation events keep the adapter's empty behavior.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class SignUpAnimationListener2 extends AnimatorListenerAdapter {

	public final WelcomeSignUpActivity activity;

	public SignUpAnimationListener2(WelcomeSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		WelcomeSignUpActivity.showAgeViews(activity);
	}
}
