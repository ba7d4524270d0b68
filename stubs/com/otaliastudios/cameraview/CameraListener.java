// Stand-in for com.otaliastudios:cameraview 2.7.2 CameraListener (the camera device can't run here): same callbacks, empty defaults.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {}
    public void onCameraClosed() {}
    public void onCameraError(CameraException exception) {}
    public void onPictureTaken(PictureResult result) {}
    public void onVideoTaken(VideoResult result) {}
    public void onAutoFocusStart(PointF point) {}
    public void onAutoFocusEnd(boolean successful, PointF point) {}
    public void onVideoRecordingStart() {}
    public void onVideoRecordingEnd() {}
    public void onPictureShutter() {}
}
