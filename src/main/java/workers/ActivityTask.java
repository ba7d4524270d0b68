package workers;

import com.dranenix.dranenix.activity.MainActivity;

/**
 * Background part of closing the reply quote bar of the open chat (kind 1, the only kind built, by
 * MainBackgroundRunnable): the quoted message is forgotten, so the next text is sent without a
 * reply target. The flag is what that caller builds it with (false) and kind 1 does not read it.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final boolean flag;

    public ActivityTask(int kind, MainActivity activity, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                activity.currentCard = null;
                return;
        }
    }
}
