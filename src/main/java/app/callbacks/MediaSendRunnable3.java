package app.callbacks;

import app.common.MediaSendSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * UI step after the server accepted a chat photo (UploadCallback2, 200): stores the sent photo
 * message with the server's file key through MessageWriteTransaction, like MediaSendRunnable does
 * for a refused upload.
 */
public final class MediaSendRunnable3 implements Runnable {
    public final UploadCallback2 owner;
    public final MessageWriteTransaction write;

    public MediaSendRunnable3(UploadCallback2 owner, String userId, String name, String nickname, String photoUrl, String type,
                              String text, String chatId, String title, String thumbnail, String url, long timestamp) {
        this.owner = owner;
        this.write = new MessageWriteTransaction(owner, userId, name, nickname, photoUrl, type, text, chatId, title, thumbnail,
                url, timestamp);
    }

    @Override
    public final void run() {
        if (!owner.activity.realm.isClosed()) {
            owner.activity.realm.executeTransactionAsync(write, new MediaSendSuccessListener(owner), null);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Realm was CLOSED when sending media. Realm loaded: "
                    + owner.activity.hasProfile + " Destroy Called: " + owner.activity.isDestroyCalled));
        }
    }
}
