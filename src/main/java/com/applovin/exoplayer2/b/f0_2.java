package com.applovin.exoplayer2.b;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;

import app.callbacks.LanguageUpdateCallback;
import db.WatchEntry;

/**
 * Runnable with a tag and two values (R8 merged lambdas): 2 (FullProfileActivity, subscribe reply
 * "Y"/"N"): subscribe spinner off, the subscribe buttons show the new state (selected =
 * subscribed); 3 (MainActivity, Bitmap): the new own picture in avatarImage; 4 (MainActivity,
 * WatchEntry): that user's thumbnail in avatarImage, keyed by the entry's image version; 6
 * (LanguageUpdateCallback, language): applies the language.
 */
public final class f0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public f0_2(int tag, Object first, Object second) {
        this.c = tag;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 2: {
                FullProfileActivity activity = (FullProfileActivity) this.d;
                boolean subscribed = "Y".equals(this.e);
                activity.binding.subscribeLoading.setVisibility(View.GONE);
                activity.binding.subscribeImageBtn.setVisibility(View.VISIBLE);
                activity.binding.subscribeImageBtn.setSelected(subscribed);
                activity.binding.subscribeBtn.setSelected(subscribed);
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) this.d;
                Bitmap bitmap = (Bitmap) this.e;
                // A picture that could not be decoded leaves the current one.
                if (bitmap != null) {
                    activity.binding.avatarImage.setImageBitmap(bitmap);
                }
                return;
            }
            case 4: {
                MainActivity activity = (MainActivity) this.d;
                WatchEntry entry = (WatchEntry) this.e;
                String url = activity.getString(R.string.ovh_server_thumb) + entry.userId + "_thumb.webp";
                Glide.with(activity.context).load(url)
                        .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(entry.userName))))
                        .into(activity.binding.avatarImage);
                return;
            }
            default: {
                LanguageUpdateCallback callback = (LanguageUpdateCallback) this.d;
                callback.activity.setLocale((String) this.e);
                return;
            }
        }
    }
}
