/*
 * Moves each sensor reading off the sensor callback by wrapping it, with this listener, in a
 * DispatchRunnable and submitting it to the activity's background executor. Accuracy changes are
 * ignored, and a rejected submission is caught inside the listener rather than thrown back to the
 * sensor framework.
 */
package app.callbacks;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dranenix.dranenix.activity.MainActivity;

import app.runnables.DispatchRunnable;

import java.util.concurrent.RejectedExecutionException;

public final class SensorEventDispatcher implements SensorEventListener {
    public final MainActivity activity;

    public SensorEventDispatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        try {
            this.activity.backgroundExecutor.execute(new DispatchRunnable(5, this, sensorEvent));
        } catch (RejectedExecutionException unused) {
            // The event is dropped when the executor no longer accepts tasks
        }
    }
}
