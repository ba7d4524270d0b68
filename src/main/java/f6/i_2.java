package f6;

import android.view.View;

import app.callbacks.TrackSearchCallback;
import db.SongItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Merged UI-thread runnables. Tag 6: shows the songs found by a track search in the camera
 * screen's music list (the same step as DispatchRunnable2's tracks result).
 */
public final class i_2 implements Runnable {
    public final int tag;
    public final Object target;
    public final Object payload;

    public i_2(int tag, Object target, Object payload) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (tag) {
            case 6:
            default: {
                TrackSearchCallback callback = (TrackSearchCallback) target;
                List<SongItem> songs = (List<SongItem>) payload;
                callback.activity.songList = new ArrayList<>();
                callback.activity.songList.addAll(songs);
                callback.activity.songListAdapter.songs = callback.activity.songList;
                callback.activity.songListAdapter.notifyDataSetChanged();
                callback.activity.binding.loadingSongs.setVisibility(View.GONE);
                callback.activity.binding.rvSongs.setVisibility(View.VISIBLE);
                callback.activity.binding.songET.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
