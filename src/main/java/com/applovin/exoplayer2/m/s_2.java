package com.applovin.exoplayer2.m;

import android.content.Context;
import android.widget.Toast;

import com.dranenix.dranenix.R;

import app.callbacks.SuggestionCallback;

/**
 * UI step posted by SuggestionCallback once the server answered (tag 2): thanks the user and
 * closes the suggestion screen.
 */
public final class s_2 implements Runnable {
    public final int tag;
    public final Object owner;
    public final Object value;

    public s_2(int tag, Object owner, Object value) {
        this.tag = tag;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 2: {
                SuggestionCallback callback = (SuggestionCallback) owner;
                Toast.makeText((Context) value, callback.activity.getString(R.string.adminSuggestion), Toast.LENGTH_SHORT).show();
                callback.activity.finish();
                return;
            }
        }
    }
}
