package workers;

import android.graphics.Bitmap;

import com.dranenix.dranenix.activity.TakePicActivity2;

/**
 * Background step of a chat or story picture capture (phases 3 and 5): draws the drawing and
 * stickers onto the bitmap and saves it with its thumbnail through
 * {@link TakePicActivity2#saveTakenPicture}.
 */
public final class PictureProcessTask implements Runnable {
    public final int kind;
    public final TakePicActivity2 activity;
    public final Bitmap capture;

    public PictureProcessTask(int kind, TakePicActivity2 activity, Bitmap capture) {
        this.kind = kind;
        this.activity = activity;
        this.capture = capture;
    }

    @Override
    public void run() {
        TakePicActivity2.saveTakenPicture(activity, capture);
    }
}
