/*
 * Runs after a MainActivity Realm transaction succeeds, with the behaviour chosen by mode. In mode
 * 0 it refreshes the stories and queues follow-up work on the background executor. In every other
 * mode it refreshes the stories only while chatMode is 1.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.RejectedExecutionException;

public final class MainSuccessCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final int mode;
    public final MainActivity activity;

    public MainSuccessCallback(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        switch (mode) {
            case 0: {
                // A pending cancel is consumed here, so exactly one refresh after it passes true
                // to showStories, and later ones pass false.
                if (this.activity.isCancelled) {
                    this.activity.isCancelled = false;
                    this.activity.showStories(true);
                } else {
                    this.activity.showStories(false);
                }

                MainActivityActionRunnable action = new MainActivityActionRunnable(this.activity, 2);

                try {
                    // If the executor has been shut down, the follow-up task is dropped without
                    // notice.
                    this.activity.backgroundExecutor.execute(action);
                } catch (RejectedExecutionException e) {
                }
                break;
            }
            default: {
                if (this.activity.chatMode == 1) {
                    this.activity.showStories(false);
                }
            }
        }
    }
}
