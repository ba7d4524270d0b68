package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import db.ChatItem;

/**
 * h fills the avatar with a flat color parsed from colorHex and then reports the item to the
 * adapter listener. a does nothing.
 */
public final class ColorPlaceholderListener implements j3.g_2<Drawable> {

    public final ChatAdapter.ChatViewHolder holder;
    public final String colorHex;
    public final ChatItem item;

    public ColorPlaceholderListener(ChatAdapter.ChatViewHolder holder, String colorHex, ChatItem item) {
        this.holder = holder;
        this.colorHex = colorHex;
        this.item = item;
    }

    @Override
    public boolean a(Object model) {
        final Drawable resource = (Drawable) model;
        return false;
    }

    @Override
    public boolean h(u2.r e) {
        // Color.parseColor throws IllegalArgumentException when colorHex is not a valid color
        // string such as "#RRGGBB".
        final ColorDrawable cd = new ColorDrawable(Color.parseColor(colorHex));
        holder.binding.avatar.setImageDrawable(cd);
        holder.adapter.listener.onImageLoaded(item);
        return false;
    }

}
