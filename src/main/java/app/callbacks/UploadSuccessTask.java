package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * UI step after the server accepted a chat video (StickerUploadCallback, 200): marks the message
 * sent and updates the chat summary through VideoRecordTransaction, like SendVideoTask does for a
 * refused upload.
 */
public final class UploadSuccessTask implements Runnable {
    public final StickerUploadCallback presenter;
    public final String uid;
    public final String name;
    public final String context;
    public final String region;
    public final String tagLine;
    public final String extraLine;
    public final String title;
    public final String subtitle;
    public final String pageUrl;
    public final String imageUrl;
    public final long timestamp;

    public UploadSuccessTask(StickerUploadCallback presenter, String uid, String name, String context, String region, String tagLine,
                             String extraLine, String title, String subtitle, String pageUrl, String imageUrl, long timestamp) {
        this.presenter = presenter;
        this.uid = uid;
        this.name = name;
        this.context = context;
        this.region = region;
        this.tagLine = tagLine;
        this.extraLine = extraLine;
        this.title = title;
        this.subtitle = subtitle;
        this.pageUrl = pageUrl;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        if (!presenter.activity.realm.isClosed()) {
            presenter.activity.realm.executeTransactionAsync(new VideoRecordTransaction(presenter, uid, name, context, region, tagLine,
                    extraLine, title, subtitle, pageUrl, imageUrl, timestamp), new j7.q_2(presenter), null);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Realm was CLOSED when sending video. Realm loaded: "
                    + presenter.activity.hasProfile + " Destroy Called: " + presenter.activity.isDestroyCalled));
        }
    }
}
