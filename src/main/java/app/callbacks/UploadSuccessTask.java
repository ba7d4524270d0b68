package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * UI step after the server accepted a chat video (StickerUploadCallback, 200): marks the message
 * sent and updates the chat summary through VideoRecordTransaction, like SendVideoTask does for a
 * refused upload.
 */
public final class UploadSuccessTask implements Runnable {
    public final StickerUploadCallback presenter;
    public final VideoRecordTransaction record;

    public UploadSuccessTask(StickerUploadCallback presenter, String uid, String name, String context, String region, String tagLine,
                             String extraLine, String title, String subtitle, String pageUrl, String imageUrl, long timestamp) {
        this.presenter = presenter;
        this.record = new VideoRecordTransaction(presenter, uid, name, context, region, tagLine, extraLine, title, subtitle,
                pageUrl, imageUrl, timestamp);
    }

    @Override
    public final void run() {
        if (!presenter.activity.realm.isClosed()) {
            presenter.activity.realm.executeTransactionAsync(record, new j7.q_2(presenter), null);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Realm was CLOSED when sending video. Realm loaded: "
                    + presenter.activity.hasProfile + " Destroy Called: " + presenter.activity.isDestroyCalled));
        }
    }
}
