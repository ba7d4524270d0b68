/*
 * One click listener shared by three screens, chosen by mode together with the activity it was
 * built with. Each mode must be paired with the matching activity type, or the cast throws
 * ClassCastException. Mode 0 reloads user info on a FullProfileActivity, and mode 1 opens the
 * playLink from SettingsActivity. Any other mode starts hiding the capture controls on
 * TakePicActivity2.
 */
package app.callbacks;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import com.dranenix.dranenix.activity.TakePicAnimationEndListener;

public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity target;

    public ViewClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0: {
                final FullProfileActivity activity = (FullProfileActivity) target;
                activity.loadUserInfo();
                return;
            }
            case 1: {
                final SettingsActivity activity = (SettingsActivity) target;
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(activity.getString(R.string.playLink)));
                    // Tying the intent to the store package opens the link in that app; if the app
                    // is missing, ActivityNotFoundException sends control to the catch, which
                    // retries the same link without a package so any handler can open it.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                }
                catch(ActivityNotFoundException ex) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(activity.getString(R.string.playLink)));
                    // If nothing at all can open the link, this second startActivity throws out of
                    // onClick, since it is not caught.
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                // Any mode other than 0 or 1, for example 2, lands here.
                final TakePicActivity2 activity = (TakePicActivity2) target;
                // Hide without any animation
                if(activity.stickerOverlay != null) activity.stickerOverlay.root.setVisibility(View.GONE);
                activity.binding.toolbar.setVisibility(View.GONE);

                // Just do a quick scale down
                final ObjectAnimator shutterHide = ObjectAnimator.ofFloat(activity.binding.shutter, "scaleX", 0f).setDuration(150);
                shutterHide.addListener(new TakePicAnimationEndListener(activity));
                shutterHide.start();
            }
        }
    }
}
