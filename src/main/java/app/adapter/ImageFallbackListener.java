/*
 * Handles a failed thumbnail load for a recent user. It puts the adapter's male or female default
 * drawable into the profile image, chosen by the user's gender code. Successful loads go through
 * untouched.
 */
package app.adapter;

import android.graphics.drawable.Drawable;

import db.UserProfile;

public final class ImageFallbackListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    public final RecentUsersAdapter.RecentViewHolder holder;
    public final UserProfile user;

    public ImageFallbackListener(RecentUsersAdapter.RecentViewHolder holder, UserProfile user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public boolean onResourceReady(Drawable model, Object source, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        final Drawable resource = (Drawable) model;
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Gender "H" gets the male drawable and "M" gets the female one, the same codes
        // RecentUsersAdapter uses when binding.
        if (user.gender.equals("H")) {
            holder.binding.ivProfile.setImageDrawable(holder.adapter.maleDrawable);
        }

        if (user.gender.equals("M")) {
            holder.binding.ivProfile.setImageDrawable(holder.adapter.femaleDrawable);
        }

        // Returns true only when a default drawable was set. For any other gender code, Glide
        // handles the failure itself.
        return user.gender.equals("H") || user.gender.equals("M");
    }
}
