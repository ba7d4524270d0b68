package app.util;

import android.graphics.Bitmap;

/**
 * Shared processing step for captured thumbnails and snapshots. Callers call
 * {@link #ensureInitialized()} once and then use {@link #instance}. The original image filter is
 * not part of the code base, so {@link #process(Bitmap)} hands the bitmap back unchanged.
 */
public final class BitmapProcessor {

    public static BitmapProcessor instance;

    public static synchronized void ensureInitialized() {
        if (instance == null) instance = new BitmapProcessor();
    }

    public Bitmap process(Bitmap bitmap) {
        return bitmap;
    }
}
