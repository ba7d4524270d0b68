/*
 * Queues a message save as an asynchronous Realm transaction carrying all the constructor values.
 * When the activity's Realm is already closed, it records a non-fatal Crashlytics report instead.
 * The report lets a closed Realm be linked to whether the profile had loaded and whether destroy
 * had been called.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MessageSender implements Runnable {
    public final String name;
    public final String photo;
    public final String userId;
    public final String uid;
    public final long duration;
    public final UploadCallback queue;

    public final long time;

    public final String text;
    public final String extra;
    public MessageSender(UploadCallback queue, String text, String userId, long time,
                         String name, String photo, String uid, String extra, long duration) {
        this.queue = queue;
        this.text = text;
        this.userId = userId;
        this.time = time;
        this.name = name;
        this.photo = photo;
        this.uid = uid;
        this.extra = extra;
        this.duration = duration;
    }
    @Override
    public void run() {
        // An async transaction cannot start on a closed Realm. Checking first turns that failure
        // into a logged report instead of an exception on this thread.
        if (!queue.activity.realm.isClosed()) {
            queue.activity.realm.executeTransactionAsync(new ReactionSaveTransaction(queue, text, userId, time, name, photo, uid, extra, duration),
                    new com.appodeal.ads.unified.tasks.a_2(queue, 1), null);
        } else {
            // The message reads, for example, "Realm was CLOSED when sending message. Realm
            // loaded: true Destroy Called: false". The two flag values are appended in that order.
            StringBuilder builder = new StringBuilder("Realm was CLOSED when sending message. Realm loaded: ")
                    .append(queue.activity.hasProfile).append(" Destroy Called: ");
            String message = builder.append(queue.activity.isDestroyCalled).toString();
            FirebaseCrashlytics.getInstance().recordException(new Throwable(message));
        }
    }
}
