package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.graphics.Bitmap;

import app.callbacks.ScaleBitmapTask;
import app.callbacks.TakePicCallback;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.otaliastudios.cameraview.i_2;

import java.util.concurrent.RejectedExecutionException;

public final class q_2 implements p_2.a_2, s9.a_2 {

    public final int c;

    public final Object d;

    public final Object e;

    public q_2(int i, Object obj, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final void a(Bitmap bitmap) {
        TakePicCallback takePicCallback = (TakePicCallback) this.d;
        i_2 pictureResult = (i_2) this.e;
        takePicCallback.getClass();
        // Same failure path as a missing capture: result code 0 with an "error" extra, then
        // finish.
        if (bitmap == null) {
            Intent intent = new Intent();
            intent.putExtra("error", true);
            takePicCallback.activity.setResult(0, intent);
            takePicCallback.activity.finish();
            return;
        }
        ScaleBitmapTask task = new ScaleBitmapTask(takePicCallback, pictureResult, bitmap);
        // If the executor rejects the scaling task, the bitmap is dropped and the activity is left
        // open with no result set.
        try {
            takePicCallback.activity.executor.execute(task);
        } catch (RejectedExecutionException ignored) {
            // task rejected by the executor; nothing to do
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Tag 0 passes e as e_2. Every other tag passes it as a String.
        switch (this.c) {
            case 0:
                a_2.R((b_2.a_2) this.d, (e_2) this.e, (b_2) obj);
                return;
            default:
                a_2.c((b_2.a_2) this.d, (String) this.e, (b_2) obj);
                return;
        }
    }
}
