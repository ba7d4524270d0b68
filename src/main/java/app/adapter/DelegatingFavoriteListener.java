/*
 * Relays favorite-toggle and long-press events to the adapter's listener field, reading it at call
 * time. This lets RecentUsersAdapter.listener be assigned after its constructor has wired up touch
 * handling.
 */
package app.adapter;

import android.view.View;

import db.UserProfile;

public final class DelegatingFavoriteListener implements RecentUsersAdapter.RecentItemListener {

    public final RecentUsersAdapter host;

    public DelegatingFavoriteListener(RecentUsersAdapter host) {
        this.host = host;
    }

    @Override
    public void onFavoriteToggle(View view, UserProfile item, boolean promoteTapOverride) {
        host.listener.onFavoriteToggle(view, item, promoteTapOverride);
    }

    @Override
    public void onItemLongPress(View view, UserProfile item) {
        host.listener.onItemLongPress(view, item);
    }

}
