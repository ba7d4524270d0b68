package app.callbacks;

/**
 * Saves an outgoing media message on the controller's Realm, or reports the state when that Realm
 * is closed.
 */
public final class MediaSendRunnable2 implements Runnable {
    public final ChatController realmHolder;
    public final String userId;
    public final String fileName;
    public final String mimeType;
    public final String filePath;
    public final String message;
    public final long timestamp;

    @Override
    public final void run() {
        ChatController controller = this.realmHolder;
        String userId = this.userId;
        String fileName = this.fileName;
        String mimeType = this.mimeType;
        String filePath = this.filePath;
        String message = this.message;
        long timestamp = this.timestamp;
        // A transaction is started only on an open Realm.
        if (!controller.host.realm.isClosed()) {
            controller.host.realm.executeTransactionAsync(new ErrorMessageTransaction(controller, userId, fileName, mimeType, filePath, message, timestamp), new com.applovin.exoplayer2.a.z0_2(controller, 2), null);
            return;
        }
        // When the Realm is closed, nothing is saved, and a Throwable with the load state goes to
        // the reporter.
        h6.e_2 reporter = h6.e_2.a();
        StringBuilder sb = android.support.v4.media.c_2.c("Realm was CLOSED when sending media. Realm loaded: ");
        sb.append(controller.host.hasProfile);
        sb.append(" Destroy Called: ");
        reporter.b(new Throwable(androidx.fragment.app.s0_2.d(controller.host, sb)));
    }

    public MediaSendRunnable2(ChatController realmHolder, String userId, String fileName, String mimeType, String filePath, String message, long timestamp) {
        this.realmHolder = realmHolder;
        this.userId = userId;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.filePath = filePath;
        this.message = message;
        this.timestamp = timestamp;
    }
}
