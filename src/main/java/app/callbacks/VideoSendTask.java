/*
 * Starts an async Realm write of RealmReactionTransaction with the given values on the activity of
 * the sticker upload callback. If that activity's Realm is already closed, it records a non-fatal
 * report instead and writes nothing.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class VideoSendTask implements Runnable {

    public final StickerUploadCallback sender;
    public final String id;
    public final String recipient;
    public final String url;
    public final String title;
    public final String artist;
    public final long timestamp;

    @Override
    public final void run() {


        if (!sender.activity.realm.isClosed()) {
            // The success callback is built from the sender and code 3; no error callback is
            // passed, so a failed write reports nothing here.
            sender.activity.realm.executeTransactionAsync(new RealmReactionTransaction(sender, id, recipient, url, title, artist, timestamp), new m0.c_2(sender, 3), null);
        } else {

            final FirebaseCrashlytics errorReporter = FirebaseCrashlytics.getInstance();
            final StringBuilder builder = new StringBuilder();
            builder.append("Realm was CLOSED when sending video. Realm loaded: ");
            // The report carries hasProfile and isDestroyCalled, so a closed Realm can be traced
            // back to loading or teardown.
            builder.append(sender.activity.hasProfile);
            builder.append(" Destroy Called: ");
            final String report = builder.append(sender.activity.isDestroyCalled).toString();
            errorReporter.recordException(new Throwable(report));

        }

    }

    public VideoSendTask(StickerUploadCallback chatPresenter, String sid, String sendDuration, String sendThumb, String sendColor, String sendLanguage, long ts) {
        this.sender = chatPresenter;
        this.id = sid;
        this.recipient = sendDuration;
        this.url = sendThumb;
        this.title = sendColor;
        this.artist = sendLanguage;
        this.timestamp = ts;
    }

}
