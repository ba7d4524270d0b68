/*
 * Completes sign-up. It creates the session from four strings and values held on the sign-up
 * activity, opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the sign-up screen. The
 * slider bounds and the description text are read from the views when run executes, not when the
 * runnable is built.
 */
package app.callbacks;

import android.content.Intent;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

public final class NavigateToMainRunnable implements Runnable {
    public final SignUpResponseCallback parent;
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;

    @Override
    public final void run() {
        SignUpResponseCallback parent = this.parent;
        String text1 = this.text1;
        String text2 = this.text2;
        String text3 = this.text3;
        String text4 = this.text4;
        WelcomeSignUpActivity activity = parent.activity;
        // The arguments are positional: the four strings, then the pending age, cached and pending
        // values, a minimum and a maximum bound, the description text and the literal "N".
        activity.sessionHelper.createSession(text1, text2, text3, text4, activity.pendingAge, activity.cachedValue,
                activity.pendingValue, activity.binding.rangeSliderView.getMinValue(),
                parent.activity.binding.ageRangeBar.getMaxValue(),
                parent.activity.binding.descriptionInput.getText().toString(), "N");
        Intent intent = new Intent(parent.activity.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.activity.startActivity(intent);
        // finish removes the sign-up screen, so Back from MainActivity does not return to it.
        parent.activity.finish();
    }

    public NavigateToMainRunnable(
            SignUpResponseCallback parent,
            String text1,
            String text2,
            String text3,
            String text4) {
        this.parent = parent;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }
}
