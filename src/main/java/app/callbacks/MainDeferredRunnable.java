/*
 * Runs one of two deferred main-activity jobs chosen by kind and carries two strings into the job
 * it starts. Kind 0 waits on the calling thread until the activity has a profile, then posts a
 * user-not-found runnable to the UI thread. Any other kind starts an asynchronous Realm
 * transaction with no success or error callback.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainDeferredRunnable implements Runnable {

    public final int kind;
    public final MainActivity activity;
    public final String firstValue;
    public final String secondValue;

    public MainDeferredRunnable(MainActivity activity, String firstValue, String secondValue, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Only hasProfile, or an interrupt, ends this loop.
                while (!activity.hasProfile) {
                    try {
                        // Polls every 4 ms and blocks whatever thread runs it for the whole wait.
                        Thread.sleep(4L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }

                activity.runOnUiThread(new UserNotFoundRunnable(activity, firstValue, secondValue));
                break;
            }
            default: {
                activity.realm.executeTransactionAsync(new DeferredChatTransaction(activity, firstValue, secondValue), null, null);
                break;
            }
        }
    }
}
