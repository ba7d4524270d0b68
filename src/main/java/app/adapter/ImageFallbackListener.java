package app.adapter;

import android.graphics.drawable.Drawable;

import db.UserProfile;

/**
 * h swaps the gender placeholder onto the profile image, and a does nothing. A gender other than
 * "H" or "M" leaves the image unchanged.
 */
public final class ImageFallbackListener implements j3.g_2<Drawable> {

    public final RecentUsersAdapter.RecentViewHolder holder;
    public final UserProfile user;

    public ImageFallbackListener(RecentUsersAdapter.RecentViewHolder holder, UserProfile user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public boolean a(Object model) {
        final Drawable resource = (Drawable) model;
        return false;
    }

    @Override
    public boolean h(u2.r e) {
        if (user.gender.equals("H")) {
            holder.binding.ivProfile.setImageDrawable(holder.adapter.maleDrawable);
        }

        if (user.gender.equals("M")) {
            holder.binding.ivProfile.setImageDrawable(holder.adapter.femaleDrawable);
        }

        return false;
    }
}
