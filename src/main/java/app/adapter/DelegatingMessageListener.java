/*
 * Forwards song clicks and play clicks to the SongAdapter's listener field. The field is looked up
 * on every call, so a later assignment takes effect.
 */
package app.adapter;

import db.SongItem;

public final class DelegatingMessageListener implements SongAdapter.SongActionListener {

    public final SongAdapter host;

    public DelegatingMessageListener(SongAdapter host) {
        this.host = host;
    }

    @Override
    public void onSongClick(SongItem message) {
        host.listener.onSongClick(message);
    }

    @Override
    public void onPlayClick(SongItem message) {
        host.listener.onPlayClick(message);
    }

}
