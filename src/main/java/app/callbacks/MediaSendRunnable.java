/*
 * Posts a media message by writing it to Realm through an async transaction, using the file, type,
 * caption, thumbnail, name, duration and HTTP response it was built with. MediaSendMessage runs
 * after the write succeeds; no error callback is passed. If the activity's Realm is already
 * closed, nothing is written, and a Crashlytics report records whether a profile was loaded and
 * whether destroy had been called.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.common.MediaSendSuccessListener;
import okhttp3.Response;

public final class MediaSendRunnable implements Runnable {
    public final UploadCallback2 owner;
    public final String filePath;
    public final String mimeType;
    public final String caption;
    public final String thumbnailPath;
    public final String fileName;
    public final long duration;
    public final Response request;

    public MediaSendRunnable(UploadCallback2 owner, String filePath, String mimeType, String caption,
                             String thumbnailPath, String fileName, long duration, Response request) {
        this.owner = owner;
        this.filePath = filePath;
        this.mimeType = mimeType;
        this.caption = caption;
        this.thumbnailPath = thumbnailPath;
        this.fileName = fileName;
        this.duration = duration;
        this.request = request;
    }

    @Override
    public void run() {








        if (!owner.activity.realm.isClosed()) {
            // DeletedAccountTransaction3 gets every captured value for the write, and
            // MediaSendSuccessListener receives only the owner.
            owner.activity.realm.executeTransactionAsync(new DeletedAccountTransaction3(owner, filePath, mimeType, caption, thumbnailPath, fileName, duration, request),
                    new MediaSendSuccessListener(owner), null);
        } else {
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            StringBuilder builder = new StringBuilder("Realm was CLOSED when sending media. Realm loaded: ")
                    .append(owner.activity.hasProfile).append(" Destroy Called: ");
            String msg = builder.append(owner.activity.isDestroyCalled).toString();
            // Reporting is the only thing this branch does, so the media in this run is not saved
            // or retried.
            reporter.recordException(new Throwable(msg));
        }
    }
}
