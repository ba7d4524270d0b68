package dispatch;

import app.callbacks.MultiCallback;
import app.callbacks.NotFoundResponseCallback;

/**
 * UI step of a 404 reply for a chat partner (kind 4, the only kind built): unless the Realm is
 * closed, writes the partner as a deleted account and then lets MultiCallback finish on the UI.
 */
public final class ResponseRunnable implements Runnable {
    public final int kind;
    public final NotFoundResponseCallback callback;
    public final String id;

    public ResponseRunnable(int kind, NotFoundResponseCallback callback, String id) {
        this.kind = kind;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                if (!callback.activity.realm.isClosed()) {
                    callback.activity.realm.executeTransactionAsync(new com.applovin.exoplayer2.a.v_2(callback, id),
                            new MultiCallback(callback, 1), null);
                }
                break;
        }
    }
}
