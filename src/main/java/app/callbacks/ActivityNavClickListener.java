package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.WelcomeSignUpActivity;

/** Click handler shared by several activities, picked by mode */
public final class ActivityNavClickListener implements View.OnClickListener {
    /**
     * mode picks the branch. target must be the matching activity type, or the cast throws
     * ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity target;

    public ActivityNavClickListener(AppCompatActivity target, int mode) {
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
            case 1: {
                MainActivity activity = (MainActivity) target;
                // Moves the pager to its first page with a smooth scroll.
                activity.binding.viewPager.setCurrentItem(0, true);
                break;
            }
            case 2: {
                final StoriesManagerActivity activity = (StoriesManagerActivity) target;
                Intent intent = new Intent(activity.context, TakePicActivity2.class);
                // phase is a static field set before launch, not an intent extra, so every
                // instance shares it.
                TakePicActivity2.phase = 2;
                // The result comes back to onActivityResult with request code 97.
                activity.startActivityForResult(intent, 97);
                break;
            }
            // Every mode above 2 lands here.
            default: {
                final WelcomeSignUpActivity activity = (WelcomeSignUpActivity) target;
                activity.binding.bioET.setText(activity.getString(R.string.confiable));
                break;
            }
        }
    }
}
