// Stand-in for cameraview BitmapCallback: receives the decoded picture on the UI thread.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
