package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/** Click handler shared by several activities, picked by mode */
public final class ActivityClickListener3 implements View.OnClickListener {
    /**
     * mode picks the branch. target must be the matching activity type, or the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity target;

    public ActivityClickListener3(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick (View v) {
        switch (mode) {
            /* Return with the send_message flag */
            case 0: {
                FullProfileActivity activity = (FullProfileActivity) target;
                activity.resultIntent.putExtra("send_message", 1);
                // The result is set before finish() so the caller receives resultIntent with the
                // flag.
                activity.setResult(Activity.RESULT_OK, activity.resultIntent);
                activity.finish();
                break;
            }
            // Closes the stories manager without setting a result.
            case 1: {
                StoriesManagerActivity activity = (StoriesManagerActivity) target;
                activity.finish();
                break;
            }
            // Every mode other than 0 and 1 lands here.
            default: {
                WelcomeSignUpActivity activity = (WelcomeSignUpActivity) target;
                activity.binding.forgotPasswordText.setText(activity.getString(R.string.forgotPassword2));
                break;
            }
        }
    }
}
