package app.common;

import app.callbacks.UploadCallback2;
import io.realm.Realm;

/**
 * OnSuccess of a Realm write started by {@link UploadCallback2}: once the write is done, closes the
 * activity's Realm if the activity was destroyed meanwhile.
 */
public final class MediaSendSuccessListener implements Realm.Transaction.OnSuccess {
    public final UploadCallback2 owner;

    public MediaSendSuccessListener(UploadCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.activity.isDestroyed()) owner.activity.realm.close();
    }
}
