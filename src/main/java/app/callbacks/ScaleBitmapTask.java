package app.callbacks;

import android.graphics.Bitmap;

import app.media.Dimensions;
import app.util.BitmapProcessor;

@SuppressWarnings("FieldCanBeLocal")
public final class ScaleBitmapTask implements Runnable
{
    public final TakePicCallback owner;
    public final com.otaliastudios.cameraview.i_2 source;
    public final Bitmap bitmap;
    public ScaleBitmapTask(TakePicCallback callback, com.otaliastudios.cameraview.i_2 src, Bitmap bmap)
    {
        owner = callback;
        source = src;
        bitmap = bmap;
    }
    @Override
    public final void run()
    {
        TakePicCallback callback = owner;
        com.otaliastudios.cameraview.i_2 result = source;
        Bitmap image = bitmap;
        // Height comes from size, not from the bitmap. A width of 0 makes the division below throw
        // ArithmeticException.
        Dimensions size = result.b;
        // Scale to 75px wide and crop a centered 75x75 square when taller.
        int height = size.height * 75 / size.width;
        callback.activity.snapshotBitmap = Bitmap.createScaledBitmap(image, 75, height, false);
        if(height > 75)
        {
            // Example: 1080x1920 gives height 1920*75/1080 = 133. The crop then starts at
            // (133-75)/2 = 29.
            height = (height - 75) / 2;
            callback.activity.snapshotBitmap = Bitmap.createBitmap(callback.activity.snapshotBitmap, 0, height, 75, 75);
        }
        // This must run before instance is used.
        BitmapProcessor.ensureInitialized();
        callback.activity.snapshotBitmap = BitmapProcessor.instance.process(callback.activity.snapshotBitmap);
    }
}
