/*
 * Runnable that, when run, starts an asynchronous Realm write on the activity's shared realm,
 * handing the stored title, message, sender and recipient to a RealmTransactionCallback; both
 * completion handlers are passed as null, so nothing is called back when the write succeeds or
 * fails.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

public final class DelayedSendTask implements Runnable {

    public final MainActivity activity;
    public final String title;
    public final String message;
    public final String sender;
    public final String recipient;

    public DelayedSendTask(MainActivity activity, String title, String message, String sender, String recipient) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.sender = sender;
        this.recipient = recipient;
    }

    @Override
    public final void run() {
        activity.realm.executeTransactionAsync(new RealmTransactionCallback(activity, title, message, sender, recipient), null, null);
    }

}
