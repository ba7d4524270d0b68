package app.runnables;

import android.hardware.SensorEvent;
import android.media.AudioManager;

import app.callbacks.SensorEventDispatcher;
import app.tasks.ViewUpdateRunnable;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * Proximity step of a playing voice note (kind 5, the only kind its caller builds): near the ear
 * the audio goes to the earpiece and the screen is kept off by the wake lock; away from it the
 * speaker is back. One event is handled at a time; ViewUpdateRunnable kind 6 frees the next.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final SensorEventDispatcher dispatcher;
    public final SensorEvent event;

    public DispatchRunnable(int kind, SensorEventDispatcher dispatcher, SensorEvent event) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        final MainActivity activity = dispatcher.activity;
        if (activity.isProcessing) return;
        activity.isProcessing = true;
        final boolean near = event.values[0] < event.sensor.getMaximumRange();
        activity.audioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        activity.audioManager.setSpeakerphoneOn(!near);
        if (near && !activity.wakeLock.isHeld()) activity.wakeLock.acquire(10 * 60 * 1000L);
        else if (!near && activity.wakeLock.isHeld()) activity.wakeLock.release();
        activity.runOnUiThread(new ViewUpdateRunnable(dispatcher, 6));
    }
}
