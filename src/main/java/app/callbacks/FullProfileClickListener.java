package app.callbacks;

import android.view.View;

import com.bumptech.glide.Glide;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;

/**
 * Click on the full-screen button of the full profile (kind 0): the profile photo opens at full
 * size in fullScreenPanel over the profile, and the screen counts as busy, so back (the back
 * button, ActivityClickListener kind 0) closes the panel first.
 */
public final class FullProfileClickListener implements View.OnClickListener {
    public final FullProfileActivity activity;
    public final int kind;

    public FullProfileClickListener(FullProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        String url = new StringBuilder().append(activity.getString(R.string.ovh_server_profiles)).append(activity.profileId)
                .append(".webp").toString();
        Glide.with(activity.context).load(url).error(activity.placeholderI).into(activity.binding.profilePicFull);
        activity.binding.fullScreenPanel.setVisibility(View.VISIBLE);
        activity.binding.profilePanel.setVisibility(View.GONE);
        activity.binding.userActions.setVisibility(View.GONE);
        activity.busy = true;
    }
}
