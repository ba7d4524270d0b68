/*
 * Glide request listener for a chat item's profile picture. When the load fails, it shows a solid
 * color built from colorHex and then reports the item through the adapter's listener. A successful
 * load is left to Glide.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import db.ChatItem;

public final class ColorPlaceholderListener implements com.bumptech.glide.request.RequestListener<Drawable> {

    public final ChatAdapter.ChatViewHolder holder;
    public final String colorHex;
    public final ChatItem item;

    public ColorPlaceholderListener(ChatAdapter.ChatViewHolder holder, String colorHex, ChatItem item) {
        this.holder = holder;
        this.colorHex = colorHex;
        this.item = item;
    }

    @Override
    public boolean onResourceReady(Drawable model, Object source, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        final Drawable resource = (Drawable) model;
        // Returning false lets Glide put the loaded drawable into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Color.parseColor throws if colorHex is not a valid color string such as "#RRGGBB".
        final ColorDrawable cd = new ColorDrawable(Color.parseColor(colorHex));
        holder.binding.profilePic.setImageDrawable(cd);
        holder.adapter.listener.onImageLoaded(item);
        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // drawable over the color.
        return true;
    }

}
