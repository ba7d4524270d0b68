package com.appodeal.ads.utils;

import android.view.View;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.StoriesManagerActivity;

import app.callbacks.ProfilePicUploadCallback;
import app.callbacks.SettingsHttpCallback;
import app.callbacks.StoryUploadCallback;
import app.callbacks.TakePicCallback;
import db.StoryItem;

import java.util.ArrayList;

/**
 * Runnable holding one target and a tag (R8 merged lambdas): 1 (FullProfileActivity, onPause):
 * stops the story timer and the story song; 4 (ProfilePicUploadCallback, non-200) and 5
 * (SettingsHttpCallback, non-200): save spinner off, generic error; 6 (StoryUploadCallback,
 * failure): the story being uploaded leaves the list, offline notice; 7 (TakePicCallback, on the
 * camera executor): opens the camera again.
 */
public final class a_2 implements Runnable {
    public final Object c;
    public final int d;

    public a_2(Object target, int tag) {
        this.c = target;
        this.d = tag;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 1: {
                FullProfileActivity activity = (FullProfileActivity) this.c;
                if (activity.storySwipeTimer != null) {
                    activity.storySwipeTimer.cancel();
                    activity.storySwipeTimer = null;
                }
                activity.stopAudio();
                return;
            }
            case 4: {
                ProfilePicUploadCallback callback = (ProfilePicUploadCallback) this.c;
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.showError(callback.activity.getString(R.string.generic_error));
                return;
            }
            case 5: {
                SettingsHttpCallback callback = (SettingsHttpCallback) this.c;
                callback.activity.binding.updateSpinner.setVisibility(View.GONE);
                callback.activity.binding.saveTags.setEnabled(true);
                callback.activity.showError(callback.activity.getString(R.string.generic_error));
                return;
            }
            case 6: {
                StoryUploadCallback callback = (StoryUploadCallback) this.c;
                StoriesManagerActivity activity = callback.activity;
                // The adapter compares the list it holds (storyList until now) with the one it
                // is handed, so it gets a new one.
                ArrayList<StoryItem> left = new ArrayList<>(activity.storyList);
                for (int i = left.size() - 1; i >= 0; i--) {
                    StoryItem item = left.get(i);
                    if (item.id.equals(callback.name)) {
                        left.remove(i);
                    }
                }
                activity.adapter.updateStories(left);
                activity.storyList.retainAll(left);
                if (activity.storyList.isEmpty()) {
                    activity.binding.noStoriesLayout.setVisibility(View.VISIBLE);
                }
                activity.showNoInternet();
                return;
            }
            default: {
                TakePicCallback callback = (TakePicCallback) this.c;
                callback.activity.binding.cameraView.open();
                return;
            }
        }
    }
}
