/*
 * Starts the asynchronous Realm write of a DeletedAccountTransaction for a sticker send, carrying
 * the request's values and HTTP response. The success handler is c1_2 built on the parent
 * callback, and there is no error handler.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import okhttp3.Response;

//Realm Runnable
public final class StickerRealmRunnable implements Runnable {
    //Final vars
    public final MainRequestCallback parent;
    /**
     * Values are forwarded to DeletedAccountTransaction in the same order they are taken here.
     */
    public final String uid;
    public final String message;
    public final String text;
    public final String name;
    public final String type;
    public final long timestamp;
    public final String url;
    public final Response response;

    @Override
    public void run() {
        // A closed realm can't run a transaction, so in that case nothing is written and a
        // non-fatal is recorded instead.
        if (!parent.activity.realm.isClosed()) {
            parent.activity.realm.executeTransactionAsync(new DeletedAccountTransaction(
                            parent,
                            uid,
                            message,
                            text,
                            name,
                            type,
                            timestamp,
                            url,
                            response),
                    new com.applovin.exoplayer2.a.c1_2(parent),
                    null);
        } else {
            // The message includes hasProfile and isDestroyCalled, so the report shows the
            // activity's state when the realm was found closed.
            FirebaseCrashlytics.getInstance().recordException(new Throwable("Realm was CLOSED when sending sticker. Realm loaded: " + parent.activity.hasProfile + " Destroy Called: " + parent.activity.isDestroyCalled));
        }
    }

    public StickerRealmRunnable(
            final MainRequestCallback parent,
            final String uid,
            final String message,
            final String text,
            final String name,
            final String type,
            final long timestamp,
            final String url,
            final Response response
    ) {
        this.parent = parent;
        this.uid = uid;
        this.message = message;
        this.text = text;
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
        this.url = url;
        this.response = response;
    }
}
