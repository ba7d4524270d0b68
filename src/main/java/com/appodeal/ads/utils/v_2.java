package com.appodeal.ads.utils;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import app.callbacks.TracksResponseCallback;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 1 (MainActivity, on its background
 * executor): reloads the messages of the open chat; 3 (SettingsActivity, photo "N"): shows the
 * gender picture; 4 (StoriesManagerActivity, offline): offline notice; 5 (TracksResponseCallback,
 * error code): song spinner off, generic error.
 */
public final class v_2 implements Runnable {
    public final Object c;
    public final int d;

    public v_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 1: {
                MainActivity activity = (MainActivity) this.c;
                activity.openChat(activity.chatUserId);
                return;
            }
            case 3: {
                ((SettingsActivity) this.c).updateGenderImage();
                return;
            }
            case 4: {
                ((StoriesManagerActivity) this.c).showNoInternet();
                return;
            }
            default: {
                TracksResponseCallback callback = (TracksResponseCallback) this.c;
                callback.activity.binding.loadingSongs.setVisibility(View.GONE);
                u_2.notice(callback.activity, callback.activity.getString(R.string.generic_error));
                return;
            }
        }
    }
}
