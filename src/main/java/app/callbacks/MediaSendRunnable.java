package app.callbacks;

import app.common.ErrorReporter;
import app.common.MediaSendSuccessListener;
import app.net.HttpResponse;

/**
 * Passes the media send values to the realm call. When the realm is closed, nothing is sent and a
 * Throwable is reported instead.
 */
public final class MediaSendRunnable implements Runnable {
    public final UploadCallback2 owner;
    public final String filePath;
    public final String mimeType;
    public final String caption;
    public final String thumbnailPath;
    public final String fileName;
    public final long duration;
    public final HttpResponse request;

    public MediaSendRunnable(UploadCallback2 owner, String filePath, String mimeType, String caption,
                             String thumbnailPath, String fileName, long duration, HttpResponse request) {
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
        UploadCallback2 target = owner;

        String filePath = this.filePath;

        String mimeType = this.mimeType;

        String caption = this.caption;

        String thumbnailPath = this.thumbnailPath;

        String fileName = this.fileName;

        long duration = this.duration;

        HttpResponse request = this.request;

        // The report message includes hasProfile so a closed realm at send time can be traced.
        if (!target.activity.realm.isClosed()) {
            target.activity.realm.C(new DeletedAccountTransaction3(target, filePath, mimeType, caption, thumbnailPath, fileName, duration, request),
                    new MediaSendSuccessListener(target), null);
        } else {
            ErrorReporter reporter = ErrorReporter.getInstance();
            StringBuilder builder = android.support.v4.media.c_2.c("Realm was CLOSED when sending media. Realm loaded: ")
                    .append(target.activity.hasProfile).append(" Destroy Called: ");
            String msg = androidx.fragment.app.s0_2.d(target.activity, builder);
            reporter.report(new Throwable(msg));
        }
    }
}
