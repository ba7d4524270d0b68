/*
 * Waits on its own thread, polling every 4 ms, until the main activity reports a profile. It then
 * posts a kind-1 MainDeferredRunnable to the UI thread, which starts the Realm transaction with
 * the two strings. An interrupt during the wait ends it without posting anything.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainReadyRunnable implements Runnable {

    public final MainActivity activity;
    public final String firstValue;
    public final String secondValue;

    public MainReadyRunnable(MainActivity activity, String firstValue, String secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        while (!activity.hasProfile) {
            try {
                Thread.sleep(4L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }

        activity.runOnUiThread(new MainDeferredRunnable(activity, firstValue, secondValue, 1));
    }
}
