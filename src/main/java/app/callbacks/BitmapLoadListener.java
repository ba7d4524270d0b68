package app.callbacks;

import android.graphics.Bitmap;

import com.dranenix.dranenix.activity.SettingsActivity;

/**
 * Image load listener. Both success and failure are passed to the UI thread, and both methods
 * return true.
 */
public final class BitmapLoadListener implements j3.g_2<Bitmap> {
    public static final int DEFAULT_FLAG = 0;
    public final SettingsActivity activity;

    public BitmapLoadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        activity.runOnUiThread(new com.applovin.exoplayer2.d.d0_2(4, this, bitmap));
        return true;
    }

    /**
     * The failure object is forwarded as it is, with nothing logged here.
     */
    @Override
    public boolean h(u2.r e) {
        activity.runOnUiThread(new g.u_2(3, this, e));
        return true;
    }
}
