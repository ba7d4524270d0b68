/*
 * Relays every chat-filter callback unchanged to host.listener. That field is read on each call,
 * so the host's listener can be replaced after this relay is built, but it must be set before the
 * first event arrives. ActionLongPressListener takes this relay in its constructor in place of the
 * host's listener.
 */
package app.adapter;

import android.view.View;

import db.ChatMessage;

public final class DelegatingActionListener implements ChatFilterView.ChatFilterListener {

    public final ChatFilterView host;

    public DelegatingActionListener(ChatFilterView host) {
        this.host = host;
    }

    @Override
    public void onSpecialMessageLongPress(View view, ChatMessage chatMessage) {
        host.listener.onSpecialMessageLongPress(view, chatMessage);
    }

    @Override
    public void onMessageLongPress(View view, ChatMessage chatMessage) {
        host.listener.onMessageLongPress(view, chatMessage);
    }

    @Override
    public void onMessageContentClick(View view, ChatMessage chatMessage) {
        host.listener.onMessageContentClick(view, chatMessage);
    }

    @Override
    public void onMessageSenderClick(View view, ChatMessage chatMessage) {
        host.listener.onMessageSenderClick(view, chatMessage);
    }

    @Override
    public void onMessageClick(View view, ChatMessage chatMessage) {
        host.listener.onMessageClick(view, chatMessage);
    }

    @Override
    public void onMessageItemSelect(View view, ChatMessage chatMessage, int position) {
        // The position is passed through as given; nothing here checks its range.
        host.listener.onMessageItemSelect(view, chatMessage, position);
    }

    @Override
    public void onMessageItemClick(View view, ChatMessage chatMessage, int position) {
        host.listener.onMessageItemClick(view, chatMessage, position);
    }

}
