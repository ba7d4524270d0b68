package com.applovin.exoplayer2.d;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.nispok.snackbar.Snackbar;

import app.callbacks.FullProfileCallback;
import app.util.SessionStore;
import db.MessageEntry;
import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Runnable with a tag and two values. Tag 2 (FullProfileActivity, reason code V/D/N/S/O): sends
 * the report of the story on screen (POST /chats/rs with i, k, sid, r); the reply goes to
 * FullProfileCallback. Offline, the no-connection notice shows instead.
 */
public final class g0_2 implements Runnable {
    public final int c;
    public final Object d;
    public final Object e;

    public g0_2(int tag, Object first, Object second) {
        this.c = tag;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void run() {
        switch (c) {
            case 2:
            default: {
                FullProfileActivity activity = (FullProfileActivity) d;
                String reason = (String) e;
                int index = activity.selectedStory;
                if (index < 0 || index >= activity.stories.size()) {
                    return;
                }
                if (SessionStore.getNetworkState(activity.context).status != 1) {
                    Snackbar.with(activity.context)
                            .text(activity.getString(R.string.noInternetConnection))
                            .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
                            .show(activity);
                    return;
                }
                MessageEntry story = (MessageEntry) activity.stories.get(index);
                FormBody body = new FormBody.Builder()
                        .add("i", activity.myId)
                        .add("k", activity.pass)
                        .add("sid", story.id)
                        .add("r", reason)
                        .build();
                Request request = new Request.Builder()
                        .url(activity.getString(R.string.site_domain) + "/chats/rs")
                        .post(body)
                        .build();
                activity.httpClient.newCall(request).enqueue(new FullProfileCallback(activity));
                return;
            }
        }
    }
}
