/*
 * Starts the AdminWelcomeTransaction for a given time asynchronously on the activity's Realm, with
 * no success or error callback. Any outcome is handled only inside that transaction.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class MainRefreshTask implements Runnable {
    public final MainActivity activity;
    public final long since;

    public MainRefreshTask(MainActivity activity, long since) {
        this.activity = activity;
        this.since = since;
    }

    @Override
    public void run() {
        activity.realm.executeTransactionAsync(new AdminWelcomeTransaction(activity,  since), null, null);
    }
}
