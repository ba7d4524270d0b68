/*
 * Has the same flow as the fallback runnable, but also passes the upload's OkHttp Response into an
 * AudioListenTransaction along with the audio fields. With the Realm open, it re-enables the mic
 * button and queues the transaction; with it closed, it only reports to Crashlytics.
 */
package app.callbacks;

import okhttp3.Response;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AudioSendRunnable implements Runnable {
    /**
     * This class only stores the upload response and forwards it to the transaction; it never
     * reads or closes it.
     */
    public final Response callback;
    public final UploadResponseCallback owner;
    public final String userId;
    public final String messageId;
    public final String filePath;
    public final String description;
    public final long duration;
    public final String extra;

    public AudioSendRunnable(UploadResponseCallback owner, String userId, String messageId, String filePath, String description, long duration, String extra, Response baseCallback) {
        this.owner = owner;
        this.userId = userId;
        this.messageId = messageId;
        this.filePath = filePath;
        this.description = description;
        this.duration = duration;
        this.extra = extra;
        this.callback = baseCallback;
    }

    @Override
    public final void run() {
        // The closed check must come before executeTransactionAsync, which would throw on a closed
        // Realm.
        if (!owner.activity.realm.isClosed()) {
            owner.activity.binding.micButton.setClickable(true);
            // The transaction runs off the UI thread, the second argument is the success callback,
            // and the null means no error callback is registered.
            owner.activity.realm.executeTransactionAsync(new AudioListenTransaction(owner,
                    userId, messageId, filePath, description, duration, extra, callback),
                    new l6.m0_2(owner),
                    null);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable(new StringBuilder("Realm was CLOSED when sending audio. Realm loaded: ")
                            .append(owner.activity.hasProfile).append(" Destroy Called: ").append(owner.activity.isDestroyCalled).toString()));
        }
    }
}
