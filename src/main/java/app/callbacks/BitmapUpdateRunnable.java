/*
 * Hands a bitmap to a `TakePicActivity2` on the thread that runs it. Type 0 passes it to
 * `processCapturedPicture`. Any other type shows it as a still preview in place of the camera
 * view, and the extra controls appear only in phase 3.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.dranenix.dranenix.activity.TakePicActivity2;

public final class BitmapUpdateRunnable implements Runnable {
    public final int type;
    public final TakePicActivity2 activity;
    public final Bitmap bitmap;

    public BitmapUpdateRunnable(final TakePicActivity2 activity, final Bitmap bitmap, final int type) {
        this.type = type;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                activity.processCapturedPicture(bitmap);
                break;

            default:
                // Swaps the live camera view for the still image: the preview is shown and
                // `cameraPreview` is hidden.
                activity.binding.previewImage.setImageBitmap(bitmap);
                activity.binding.previewImage.setVisibility(View.VISIBLE);
                activity.binding.cameraPreview.setVisibility(View.GONE);
                // The confirm button and the timer options show only when phase is 3. In other modes
                // the preview shows without them.
                if (TakePicActivity2.phase == 3) {
                    activity.binding.confirmButton.setVisibility(View.VISIBLE);
                    activity.cropLayout.scrollView.setVisibility(View.VISIBLE);
                }
        }
    }
}
