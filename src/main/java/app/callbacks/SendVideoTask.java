/*
 * Passes the details of a sent video, with the HTTP response already received, from a
 * StickerUploadCallback into an asynchronous Realm write. While the activity's Realm is open it
 * runs a DeleteMessageTransaction with all these values and a success callback built from the
 * presenter.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import okhttp3.Response;

public final class SendVideoTask implements Runnable {
    public final String sender;
    public final String content;
    public final String name;
    public final StickerUploadCallback presenter;
    public final String chatId;
    public final Response response;
    public final String url;
    public final long timestamp;

    public SendVideoTask(StickerUploadCallback presenter, String chatId, String sender, String content, String name, String url, long timestamp, Response response) {

        this.presenter = presenter;
        this.chatId = chatId;
        this.sender = sender;
        this.content = content;
        this.name = name;
        this.url = url;
        this.timestamp = timestamp;
        this.response = response;
    }

    @Override
    public final void run() {
        if (!presenter.activity.realm.isClosed()) {
            presenter.activity.realm.executeTransactionAsync(new DeleteMessageTransaction(presenter, chatId, sender, content, name, url, timestamp, response), new j7.q_2(presenter), null);
        } else {
            // On a closed Realm nothing is written; the non-fatal report records whether a profile
            // was loaded and whether destroy had been called.
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            StringBuilder message = new StringBuilder("Realm was CLOSED when sending video. Realm loaded: ")
                    .append(presenter.activity.hasProfile).append(" Destroy Called: ");
            reporter.recordException(new Throwable(message.append(presenter.activity.isDestroyCalled).toString()));
        }
    }
}
