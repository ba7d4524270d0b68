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
        FullProfileActivity a = activity;
        String url = new StringBuilder().append(a.getString(R.string.ovh_server_profiles)).append(a.profileId)
                .append(".webp").toString();
        Glide.with(a.context).load(url).error(a.placeholderI).into(a.binding.profilePicFull);
        a.binding.fullScreenPanel.setVisibility(View.VISIBLE);
        a.binding.profilePanel.setVisibility(View.GONE);
        a.binding.userActions.setVisibility(View.GONE);
        a.busy = true;
    }
}
