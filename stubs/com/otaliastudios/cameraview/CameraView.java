// Stand-in for com.otaliastudios:cameraview 2.7.2 CameraView. There is no camera device here: open() starts a
// virtual camera whose snapshots are flat grey frames of the view's size (720x1280 before layout) and whose
// video snapshots are empty files; listeners get the same callbacks, on the UI thread, as with the library.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.NoFilter;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {

    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final EnumMap<Gesture, GestureAction> gestures = new EnumMap<>(Gesture.class);
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable maxDurationReached = () -> endVideo(VideoResult.REASON_MAX_DURATION_REACHED);
    private final GestureDetector detector;
    private boolean opened;
    private Facing facing = Facing.BACK;
    private Filter filter = new NoFilter();
    private SizeSelector previewStreamSize;
    private int videoMaxDuration;
    private File videoFile;
    private int videoDuration;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures.put(Gesture.TAP, GestureAction.NONE);
        gestures.put(Gesture.LONG_TAP, GestureAction.NONE);
        gestures.put(Gesture.PINCH, GestureAction.NONE);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return perform(gestures.get(Gesture.TAP), new PointF(e.getX(), e.getY()));
            }

            @Override
            public void onLongPress(MotionEvent e) {
                perform(gestures.get(Gesture.LONG_TAP), new PointF(e.getX(), e.getY()));
            }
        });
    }

    private boolean perform(GestureAction action, PointF point) {
        if (!opened || action == null) return false;
        if (action == GestureAction.AUTO_FOCUS) {
            for (CameraListener l : listeners) l.onAutoFocusStart(point);
            uiHandler.postDelayed(() -> { for (CameraListener l : listeners) l.onAutoFocusEnd(true, point); }, 500);
            return true;
        }
        if (action == GestureAction.TAKE_PICTURE || action == GestureAction.TAKE_PICTURE_SNAPSHOT) {
            takePictureSnapshot();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return opened && detector.onTouchEvent(event);
    }

    public boolean mapGesture(Gesture gesture, GestureAction action) {
        gestures.put(gesture, action);
        return true;
    }

    public boolean isOpened() { return opened; }

    public void open() {
        if (opened) return;
        opened = true;
        final CameraOptions options = new CameraOptions();
        uiHandler.post(() -> { if (opened) for (CameraListener l : listeners) l.onCameraOpened(options); });
    }

    public void close() {
        if (!opened) return;
        if (isTakingVideo()) endVideo(VideoResult.REASON_USER);
        opened = false;
        uiHandler.post(() -> { for (CameraListener l : listeners) l.onCameraClosed(); });
    }

    public void destroy() {
        close();
        clearCameraListeners();
    }

    public void setFacing(Facing facing) { this.facing = facing; }

    public Facing getFacing() { return facing; }

    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    public void setPreviewStreamSize(SizeSelector selector) { previewStreamSize = selector; }

    public void addCameraListener(CameraListener listener) { if (listener != null) listeners.add(listener); }

    public void removeCameraListener(CameraListener listener) { listeners.remove(listener); }

    public void clearCameraListeners() { listeners.clear(); }

    public void setFilter(Filter filter) { this.filter = filter == null ? new NoFilter() : filter; }

    public Filter getFilter() { return filter; }

    public void setVideoMaxDuration(int millis) { videoMaxDuration = millis; }

    public int getVideoMaxDuration() { return videoMaxDuration; }

    public boolean isTakingVideo() { return videoFile != null; }

    /** The snapshot size: the view size, or 720x1280 before the view is laid out. */
    public Size getSnapshotSize() {
        if (getWidth() > 0 && getHeight() > 0) return new Size(getWidth(), getHeight());
        return new Size(720, 1280);
    }

    /** Without an open camera the request is ignored, as in the library. */
    public void takePictureSnapshot() {
        if (!opened) return;
        final PictureResult result = new PictureResult(getSnapshotSize(), facing);
        uiHandler.post(() -> {
            for (CameraListener l : listeners) l.onPictureShutter();
            for (CameraListener l : listeners) l.onPictureTaken(result);
        });
    }

    public void takeVideoSnapshot(File file) { takeVideoSnapshot(file, videoMaxDuration); }

    /** Records until stopVideo(), close() or durationMillis (when positive) have passed. */
    public void takeVideoSnapshot(File file, int durationMillis) {
        if (!opened || isTakingVideo()) return;
        try {
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            for (CameraListener l : listeners) l.onCameraError(new CameraException(e, CameraException.REASON_VIDEO_FAILED));
            return;
        }
        videoFile = file;
        videoDuration = durationMillis;
        uiHandler.post(() -> { for (CameraListener l : listeners) l.onVideoRecordingStart(); });
        if (durationMillis > 0) uiHandler.postDelayed(maxDurationReached, durationMillis);
    }

    public void stopVideo() {
        endVideo(VideoResult.REASON_USER);
    }

    private void endVideo(int reason) {
        if (!isTakingVideo()) return;
        uiHandler.removeCallbacks(maxDurationReached);
        final VideoResult result = new VideoResult(videoFile, getSnapshotSize(), facing, videoDuration, reason);
        videoFile = null;
        uiHandler.post(() -> {
            for (CameraListener l : listeners) l.onVideoRecordingEnd();
            for (CameraListener l : listeners) l.onVideoTaken(result);
        });
    }
}
