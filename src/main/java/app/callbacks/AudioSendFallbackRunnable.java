/*
 * Runs an audio-send step against the owning callback's activity. If the activity's Realm is still
 * open, it re-enables the mic button and starts an asynchronous Realm transaction with the audio's
 * user, message, file, description, duration and extra values. If the Realm is closed, it only
 * records the state in Crashlytics.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AudioSendFallbackRunnable implements Runnable {
    public final UploadResponseCallback owner;
    public final String userId;
    public final String messageId;
    public final String filePath;
    public final String description;
    public final long duration;
    public final String extra;

    public AudioSendFallbackRunnable(UploadResponseCallback owner, String userId, String messageId, String filePath, String description, long duration, String extra) {
        this.owner = owner;
        this.userId = userId;
        this.messageId = messageId;
        this.filePath = filePath;
        this.description = description;
        this.duration = duration;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // This check comes first because starting a transaction on a closed Realm would throw, so
        // the closed case is logged instead of sent.
        if (!owner.activity.realm.isClosed()) {
            owner.activity.binding.micButton.setClickable(true);
            owner.activity.realm.executeTransactionAsync(new MainRealmTransaction(owner,
                    userId, messageId, filePath, description, duration, extra),
                    new com.applovin.exoplayer2.a.q0_2(owner, 5), null);
        } else {
            // The message adds hasProfile and isDestroyCalled so a report shows whether the
            // activity had loaded its profile or was being torn down.
            FirebaseCrashlytics.getInstance().recordException(new Throwable(new StringBuilder("Realm was CLOSED when sending audio. Realm loaded: ")
                            .append(owner.activity.hasProfile).append(" Destroy Called: ").append(owner.activity.isDestroyCalled).toString()));
        }
    }
}
