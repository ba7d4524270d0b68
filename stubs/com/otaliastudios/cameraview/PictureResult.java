// Stand-in for cameraview PictureResult: a snapshot of the virtual camera, a frame of its size in one
// flat grey (no camera device here); toBitmap builds it off the UI thread and delivers it on the UI thread.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.size.Size;

public class PictureResult {
    private final Size size;
    private final Facing facing;

    PictureResult(Size size, Facing facing) {
        this.size = size;
        this.facing = facing;
    }

    public boolean isSnapshot() { return true; }

    public Size getSize() { return size; }

    public Facing getFacing() { return facing; }

    public void toBitmap(BitmapCallback callback) { toBitmap(-1, -1, callback); }

    /** Scales the frame down to fit maxWidth x maxHeight (non-positive = no limit), keeping its ratio. */
    public void toBitmap(int maxWidth, int maxHeight, BitmapCallback callback) {
        final Handler ui = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            float scale = 1f;
            if (maxWidth > 0) scale = Math.min(scale, (float) maxWidth / size.getWidth());
            if (maxHeight > 0) scale = Math.min(scale, (float) maxHeight / size.getHeight());
            int w = Math.max(1, Math.round(size.getWidth() * scale));
            int h = Math.max(1, Math.round(size.getHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            ui.post(() -> callback.onBitmapReady(bitmap));
        }, "PictureResult").start();
    }
}
