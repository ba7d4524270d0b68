package com.applovin.exoplayer2.d;

import android.graphics.Bitmap;
import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;

import java.util.List;

import app.adapter.SongAdapter;
import app.callbacks.BitmapLoadListener;
import app.callbacks.GifSearchCallback2;
import db.BlockEntry;
import db.SongItem;

/**
 * UI steps on the main thread, chosen by tag (R8 merged lambdas): 1 (MainActivity, list) keeps
 * the saved chats read at start-up; 2 (GifSearchCallback2, urls) shows the GIFs found; 4
 * (BitmapLoadListener, bitmap) shows the loaded profile photo in settings; 5 (TakePicActivity2,
 * url) marks the song with that preview url as playing.
 */
public final class d0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public d0_2(int tag, Object first, Object second) {
        this.c = tag;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void run() {
        switch (c) {
            case 1: {
                MainActivity activity = (MainActivity) d;
                activity.blockEntries = (List<BlockEntry>) e;
                return;
            }
            case 2: {
                MainActivity activity = ((GifSearchCallback2) d).activity;
                List<String> urls = (List<String>) e;
                // The adapter shares this list, so replacing its content is enough.
                activity.blockedUsers.clear();
                activity.blockedUsers.addAll(urls);
                activity.userAdapter.notifyDataSetChanged();
                activity.binding.gifProgress.setVisibility(View.GONE);
                return;
            }
            case 4: {
                BitmapLoadListener listener = (BitmapLoadListener) d;
                listener.activity.binding.profilePic.setImageBitmap((Bitmap) e);
                return;
            }
            default: {
                TakePicActivity2 activity = (TakePicActivity2) d;
                String url = (String) e;
                SongAdapter adapter = activity.songListAdapter;
                for (SongItem song : adapter.songs) {
                    if (url.equals(song.url)) {
                        song.playing = true;
                        song.loading = false;
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
