/*
 * Starts an asynchronous Realm write for an outgoing message through the host's activity. The
 * message fields go to a ReactionUpdateTransaction, and a CloseWhenDestroyedCallback is the
 * success handler. If the Realm is already closed, nothing is written. Instead, a Throwable with
 * the activity's hasProfile and isDestroyCalled values is recorded to Crashlytics.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SendMessageRunnable2 implements Runnable {
    public final String chatId;
    public final String text;
    public final String mediaUrl;
    public final String mediaType;
    public final String localId;
    public final long timestamp;
    public final String senderName;
    public final UploadCallback host;

    public SendMessageRunnable2(UploadCallback host, String chatId, String text, String mediaUrl, String mediaType, String localId, long timestamp, String senderName) {
        this.host = host;
        this.chatId = chatId;
        this.text = text;
        this.mediaUrl = mediaUrl;
        this.mediaType = mediaType;
        this.localId = localId;
        this.timestamp = timestamp;
        this.senderName = senderName;
    }

    @Override
    public void run() {
        if (!host.activity.realm.isClosed()) {
            // The third argument is the error callback. It is null, so a failed transaction has no
            // handler here.
            host.activity.realm.executeTransactionAsync(
                    new ReactionUpdateTransaction(host, chatId, text, mediaUrl, mediaType, localId, timestamp, senderName),
                    new CloseWhenDestroyedCallback(host),
                    null
            );
        } else {
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            StringBuilder builder = new StringBuilder("Realm was CLOSED when sending message. Realm loaded: ")
                    .append(host.activity.hasProfile).append(" Destroy Called: ");
            String message = builder.append(host.activity.isDestroyCalled).toString();
            reporter.recordException(new Throwable(message));
        }
    }
}
