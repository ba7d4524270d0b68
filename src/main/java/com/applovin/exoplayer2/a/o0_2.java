/*
 * One object serves several callback interfaces by holding a single target in c and casting it to
 * whatever the invoked method needs. The target is a picture callback for camera bitmaps, the main
 * screen's poll task for a boolean result, the main activity for a JSON string, or a story adapter
 * for delete clicks. An instance therefore works only through the method that matches the object
 * it was built with. Calling any other method throws ClassCastException.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.adapter.StoryAdapter2;
import app.callbacks.MainStateRunnable;
import app.callbacks.TakePicCallback;
import app.callbacks.TimestampComparator;
import com.dranenix.dranenix.activity.BannedActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.TakePicActivity2;
import db.StoryItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.otaliastudios.cameraview.BitmapCallback;
import app.session.UserDataStore;

import java.util.List;
import java.util.Timer;

public final class o0_2 implements UserDataStore.StringCallback,
        UserDataStore.BoolCallback, BitmapCallback, StoryAdapter2.StoryClickListener {

    /**
     * Target chosen at construction; its runtime type decides which interface method may be called
     * on this instance.
     */
    public final Object c;

    public o0_2(Object obj) {
        this.c = obj;
    }

    /**
     * A non-null bitmap goes to the capture activity for processing. A null one ends the capture
     * screen with RESULT_CANCELED and an intent whose "error" extra is true.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        TakePicCallback takePicCallback = (TakePicCallback) this.c;
        if (bitmap != null) {
            TakePicActivity2 takePicActivity2 = takePicCallback.activity;
            int i = TakePicActivity2.phase;
            takePicActivity2.processCapturedPicture(bitmap);
            return;
        }
        takePicCallback.getClass();
        Intent intent = new Intent();
        intent.putExtra("error", true);
        takePicCallback.activity.setResult(Activity.RESULT_CANCELED, intent);
        takePicCallback.activity.finish();
    }

    /**
     * On true the main screen is torn down: a state runnable is posted to the UI thread, the
     * timers and notifications are cancelled, and BannedActivity is started before the main
     * activity finishes. False changes nothing.
     */
    @Override
    public final void onBool(boolean z) {
        MainActivity.PollTask pollTask = (MainActivity.PollTask) this.c;
        if (z) {
            MainActivity mainActivity = pollTask.outer;
            mainActivity.runOnUiThread(new MainStateRunnable(mainActivity, 2));
            // Any of the three timers may not exist yet, hence the null check before each cancel,
            // so no timer task fires after finish.
            Timer timer = pollTask.outer.retryTimer;
            if (timer != null) {
                timer.cancel();
            }
            Timer timer2 = pollTask.outer.refreshTimer2;
            if (timer2 != null) {
                timer2.cancel();
            }
            Timer timer3 = pollTask.outer.refreshTimer;
            if (timer3 != null) {
                timer3.cancel();
            }
            pollTask.outer.cancelNotifications(true);
            Intent intent = new Intent(pollTask.outer.context, BannedActivity.class);
            pollTask.outer.startActivity(intent);
            pollTask.outer.finish();
            return;
        }
        pollTask.getClass();
    }

    /**
     * Parses the string as a reaction list and hands the list to a task run on the UI thread. A
     * NullPointerException thrown during parsing is reported to Crashlytics instead of
     * propagating. A null list is passed on without a check.
     */
    @Override
    public final void onString(String str) {
        MainActivity mainActivity = (MainActivity) this.c;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.getClass();
        try {
            List list = (List) mainActivity.jsonMapper.fromJson(str, UserDataStore.reactionListType);
            mainActivity.runOnUiThread(new com.amazon.device.ads.e0_2(3, mainActivity, list));
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Forwards the click, with its view, item and position unchanged, to the listener held by the
     * adapter.
     */
    @Override
    public final void onDeleteClick(View view, StoryItem storyItem, int i) {
        ((StoryAdapter2) this.c).clickListener.onDeleteClick(view, storyItem, i);
    }
}
