/*
 * Replaces a story avatar with the adapter's default drawable for the user's gender when Glide
 * fails to load the thumbnail; successful loads are left to Glide. It keeps the holder and
 * ChatRoom that were bound when the request was made, and reaches the drawables through
 * holder.getStoryAdapter().
 */
package app.adapter;

import android.graphics.drawable.Drawable;

import db.ChatRoom;

/**
 * Glide listener for a story avatar: when the picture fails to load, shows the default
 * avatar for the user's gender instead.
 */
public final class StoryImageCallback implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final StoryAdapter.StoryViewHolder holder;
    public final ChatRoom room;

    public StoryImageCallback(StoryAdapter.StoryViewHolder holder, ChatRoom room) {
        this.holder = holder;
        this.room = room;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object source, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        if (this.room.gender.equals("H")) {
            this.holder.binding.storyProfile.setImageDrawable(this.holder.getStoryAdapter().manDrawable);
        }
        if (this.room.gender.equals("M")) {
            this.holder.binding.storyProfile.setImageDrawable(this.holder.getStoryAdapter().womanDrawable);
        }
        // Returning true tells Glide the failure is handled, so it does not apply its own failure
        // handling to the target. For genders other than "H" and "M", the view keeps the colour
        // placeholder.
        return true;
    }
}
