/*
 * Starts an asynchronous ChatScreenshotTransaction with the given flag on the Realm of the
 * ScreenshotWatcher's MainActivity, and does nothing once that Realm is closed.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class RealmCommitTask implements Runnable {
    public final boolean flag;
    public final MainActivity.ScreenshotWatcher owner;

    public RealmCommitTask(MainActivity.ScreenshotWatcher owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (!owner.activity.realm.isClosed()) {
            owner.activity.realm.executeTransactionAsync(new ChatScreenshotTransaction(owner, flag), null, null);
        }
    }
}
