/*
 * Handles a decoded camera bitmap. On failure it ends the capture screen with a cancelled result
 * flagged as an error. Otherwise it hands the bitmap and its picture result to a scaling task on
 * the activity's executor, so the scaling runs outside this callback.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.callbacks.ScaleBitmapTask;
import app.callbacks.TakePicCallback;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.PictureResult;

import java.util.concurrent.RejectedExecutionException;

public final class q_2 implements BitmapCallback {

    public final int c;

    public final Object d;

    public final Object e;

    public q_2(int i, Object obj, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    /**
     * A null bitmap means decoding failed. The activity finishes with RESULT_CANCELED and the
     * "error" extra set to true.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        TakePicCallback takePicCallback = (TakePicCallback) this.d;
        PictureResult pictureResult = (PictureResult) this.e;
        takePicCallback.getClass();
        if (bitmap == null) {
            Intent intent = new Intent();
            intent.putExtra("error", true);
            takePicCallback.activity.setResult(Activity.RESULT_CANCELED, intent);
            takePicCallback.activity.finish();
            return;
        }
        ScaleBitmapTask task = new ScaleBitmapTask(takePicCallback, pictureResult, bitmap);
        // If the executor refuses the task, for example after being shut down, the bitmap is
        // dropped silently and no result is set.
        try {
            takePicCallback.activity.executor.execute(task);
        } catch (RejectedExecutionException ignored) {
            // task rejected by the executor; nothing to do
        }
    }
}
