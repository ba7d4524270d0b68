/*
 * Runnable that, while its activity's Realm is open, queues an ErrorMessageTransaction built from
 * the captured media details, with a success callback but no error callback. When the Realm is
 * already closed it writes nothing and instead records a Crashlytics exception naming the
 * activity's profile-loaded and destroy-called flags.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class MediaSendRunnable2 implements Runnable {
    public final UploadCallback2 realmHolder;
    public final String userId;
    public final String fileName;
    public final String mimeType;
    public final String filePath;
    public final String message;
    public final long timestamp;

    @Override
    public final void run() {
        if (!realmHolder.activity.realm.isClosed()) {
            realmHolder.activity.realm.executeTransactionAsync(new ErrorMessageTransaction(realmHolder, userId, fileName, mimeType, filePath, message, timestamp), new com.applovin.exoplayer2.a.z0_2(realmHolder, 2), null);
            return;
        }
        // Reached only for a closed Realm; the report text reads, for example, "Realm was CLOSED
        // when sending media. Realm loaded: true Destroy Called: false".
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        StringBuilder sb = new StringBuilder("Realm was CLOSED when sending media. Realm loaded: ");
        sb.append(realmHolder.activity.hasProfile);
        sb.append(" Destroy Called: ");
        reporter.recordException(new Throwable(sb.append(realmHolder.activity.isDestroyCalled).toString()));
    }

    public MediaSendRunnable2(UploadCallback2 realmHolder, String userId, String fileName, String mimeType, String filePath, String message, long timestamp) {
        this.realmHolder = realmHolder;
        this.userId = userId;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.filePath = filePath;
        this.message = message;
        this.timestamp = timestamp;
    }
}
