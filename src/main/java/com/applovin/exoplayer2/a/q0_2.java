/*
 * A callback whose int selector c picks the target's type for the methods that branch on it; the
 * other methods cast d directly. A boolean result either sets the main activity's ad flag or
 * drives a view update on the capture screen. A JSON string becomes a profile's blocked-user list,
 * and a transaction expires stale messages for the open chat. Commit success closes the realm of
 * an already destroyed activity, and GIF clicks are forwarded to the adapter's listener.
 */
package com.applovin.exoplayer2.a;

import app.adapter.GifAdapter;
import app.callbacks.UploadResponseCallback;
import app.callbacks.ViewUpdateTask;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import app.session.UserDataStore;
import io.realm.Realm;

import java.util.List;

public final class q0_2 implements
        UserDataStore.StringCallback, UserDataStore.BoolCallback, Realm.Transaction.OnSuccess, Realm.Transaction,
        GifAdapter.GifClickListener {

    /**
     * Selector read only by onBool and onSuccess. They test for 4 and 5 respectively, and any
     * other value takes their default branch.
     */
    public final int c;

    public final Object d;

    public q0_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    /**
     * With selector 4 the value is stored directly on the main activity. Any other selector posts
     * a view update with the value, so the capture screen's views change on the UI thread.
     */
    @Override
    public final void onBool(boolean z) {
        switch (this.c) {
            case 4:
                ((MainActivity) this.d).adsDisabled = z;
                return;
            default:
                TakePicActivity2 takePicActivity2 = (TakePicActivity2) this.d;
                int i = TakePicActivity2.phase;
                takePicActivity2.getClass();
                takePicActivity2.runOnUiThread(new ViewUpdateTask(takePicActivity2, z, 1));
                return;
        }
    }

    /**
     * Expires stale messages of the currently open chat, passing the activity clock's current time
     * in milliseconds as the reference.
     */
    @Override
    public final void execute(Realm realm) {
        MainActivity mainActivity = ((MainActivity.PollTask) this.d).outer;
        mainActivity.preferences.expireStaleMessages(realm, mainActivity.chatUserId, mainActivity.clock.getCurrentTimeMs());
    }

    /**
     * The parsed list replaces blockedUsers wholesale, and nothing here catches a parse failure.
     */
    @Override
    public final void onString(String str) {
        FullProfileActivity fullProfileActivity = (FullProfileActivity) this.d;
        fullProfileActivity.blockedUsers = (List) fullProfileActivity.jsonParser.fromJson(str, UserDataStore.reactionListType);
    }

    /**
     * Selector 5 targets an upload response callback's activity; any other selector targets a
     * chat-user callback's activity. In both cases the realm is closed only when that activity is
     * already destroyed, so a live activity keeps using it.
     */
    @Override
    public final void onSuccess() {
        switch (this.c) {
            case 5:
                UploadResponseCallback uploadResponseCallback = (UploadResponseCallback) this.d;
                if (uploadResponseCallback.activity.isDestroyed()) {
                    uploadResponseCallback.activity.realm.close();
                    return;
                }
                return;
            default:
                MainActivity.ChatUserCallback callback = (MainActivity.ChatUserCallback) this.d;
                if (callback.outer.isDestroyed()) {
                    callback.outer.realm.close();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onGifClick(String str) {
        ((GifAdapter) this.d).listener.onGifClick(str);
    }
}
