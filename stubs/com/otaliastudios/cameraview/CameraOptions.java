// Stand-in for cameraview CameraOptions: what the opened (virtual) camera supports; no member is read by the app.
package com.otaliastudios.cameraview;

public final class CameraOptions {
    CameraOptions() {}
}
