/*
 * Passes image-loaded, alias-click and item-tap events straight to the ChatAdapter's listener
 * field. The field is read on each call, so it must be set before events arrive.
 */
package app.adapter;

import android.view.View;

import db.ChatItem;

public final class ForwardingUserListener implements ChatAdapter.ChatClickListener {

    public final ChatAdapter host;

    public ForwardingUserListener(ChatAdapter host) {
        this.host = host;
    }

    @Override
    public void onImageLoaded(ChatItem chatItem) {
        host.listener.onImageLoaded(chatItem);
    }

    @Override
    public void onAliasClick(View view, String alias) {
        host.listener.onAliasClick(view, alias);
    }

    @Override
    public void onItemTap(View view, ChatItem chatItem) {
        host.listener.onItemTap(view, chatItem);
    }

}
