/*
 * Writes value, rounded to two decimals in the default locale's number format, into the recording
 * text view of the activity behind a countdown task; e.g. 3.456 shows as 3.46.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.TakePicActivity2;

public final class ProgressTextUpdater implements Runnable {
    public final float value;
    public final TakePicActivity2.CountdownTask owner;

    public ProgressTextUpdater(TakePicActivity2.CountdownTask owner, float value) {
        this.owner = owner;
        this.value = value;
    }

    public final void run() {
        owner.activity.binding.recordingTV.setText(String.format("%s", String.format("%.2f", value)));
    }
}
