/*
 * Holds the fields of one sent message and, when run, passes them to an asynchronous Realm
 * transaction on the activity's Realm. The transaction gets a success callback built from
 * presenter and no error callback. If the Realm is already closed, nothing is written, and a
 * Throwable naming hasProfile and isDestroyCalled is recorded to Crashlytics.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import okhttp3.Response;

public final class SendMessageRunnable implements Runnable {
    public final UploadCallback presenter;
    public final String conversationId;
    public final String senderName;
    public final String messageText;
    public final String mediaUrl;
    public final String recipientId;
    public final long timestamp;
    public final String extra;
    /**
     * Passed to the transaction as it is; this class neither reads nor closes it.
     */
    public final Response response;

    @Override
    public final void run() {
        // Only the order in which the values reach DeletedAccountTransaction2 matters, and it
        // follows the constructor order.
        // The write is attempted only while the activity's Realm is open. Otherwise nothing is
        // stored, and a Throwable carrying hasProfile goes to the ErrorReporter instead.
        if (!presenter.activity.realm.isClosed()) {
            // executeTransactionAsync runs the write on a Realm background thread. With a null
            // error callback, a failed write is not reported here.
            presenter.activity.realm.executeTransactionAsync(
                    new DeletedAccountTransaction2(
                            presenter,
                            conversationId,
                            senderName,
                            messageText,
                            mediaUrl,
                            recipientId,
                            timestamp,
                            extra,
                            response),
                    new com.criteo.publisher.n0_2(presenter),
                    null);
        } else {
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            StringBuilder builder = new StringBuilder("Realm was CLOSED when sending message. Realm loaded: ")
                    .append(presenter.activity.hasProfile).append(" Destroy Called: ");
            // Gives, for example, "Realm was CLOSED when sending message. Realm loaded: true
            // Destroy Called: false".
            String message = builder.append(presenter.activity.isDestroyCalled).toString();
            reporter.recordException(new Throwable(message));
        }
    }

    public SendMessageRunnable(
            UploadCallback presenter,
            String conversationId,
            String senderName,
            String messageText,
            String mediaUrl,
            String recipientId,
            long timestamp,
            String extra,
            Response response) {
        this.presenter = presenter;
        this.conversationId = conversationId;
        this.senderName = senderName;
        this.messageText = messageText;
        this.mediaUrl = mediaUrl;
        this.recipientId = recipientId;
        this.timestamp = timestamp;
        this.extra = extra;
        this.response = response;
    }
}
