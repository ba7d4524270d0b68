/*
 * Glide listener for a bitmap request made from the settings screen. Each callback posts a
 * runnable on the UI thread with its result, the bitmap or the exception, and returns true.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dranenix.dranenix.activity.SettingsActivity;

public final class BitmapLoadListener implements RequestListener<Bitmap> {
    public static final int DEFAULT_FLAG = 0;
    public final SettingsActivity activity;

    public BitmapLoadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = resource;
        activity.runOnUiThread(new com.applovin.exoplayer2.d.d0_2(4, this, bitmap));
        // Returning true tells Glide the resource was handled, so Glide does not put the bitmap on
        // the target itself and display is left to the posted runnable.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        activity.runOnUiThread(new g.u_2(3, this, e));
        // True here likewise keeps Glide from running the target's own failure handling.
        return true;
    }
}
