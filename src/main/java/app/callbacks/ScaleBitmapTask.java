/*
 * Turns a captured picture into a 75-pixel snapshot and stores each stage on the owner's activity:
 * first the scaled bitmap, then the square crop, then the output of BitmapProcessor.
 */
package app.callbacks;

import android.graphics.Bitmap;

import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.size.Size;
import app.util.BitmapProcessor;

@SuppressWarnings("FieldCanBeLocal")
public final class ScaleBitmapTask implements Runnable
{
    public final TakePicCallback owner;
    public final PictureResult source;
    public final Bitmap bitmap;
    public ScaleBitmapTask(TakePicCallback callback, PictureResult src, Bitmap bmap)
    {
        owner = callback;
        source = src;
        bitmap = bmap;
    }
    @Override
    public final void run()
    {
        Size size = source.getSize();
        // Scale to 75px wide and crop a centered 75x75 square when taller.
        int height = size.getHeight() * 75 / size.getWidth();
        owner.activity.snapshotBitmap = Bitmap.createScaledBitmap(bitmap, 75, height, false);
        if(height > 75)
        {
            // Example: a 1080x1920 picture gives a height of 1920*75/1080 = 133 (integer
            // division). The crop starts at (133-75)/2 = 29 and keeps rows 29 to 103. A source
            // width of 0 would throw ArithmeticException above.
            height = (height - 75) / 2;
            owner.activity.snapshotBitmap = Bitmap.createBitmap(owner.activity.snapshotBitmap, 0, height, 75, 75);
        }
        // ensureInitialized is called on every run before the shared BitmapProcessor.instance is
        // used.
        BitmapProcessor.ensureInitialized();
        owner.activity.snapshotBitmap = BitmapProcessor.instance.process(owner.activity.snapshotBitmap);
    }
}
