package l6;

import app.callbacks.UploadResponseCallback;
import io.realm.Realm;

/**
 * OnSuccess of a Realm write started by {@link UploadResponseCallback}: once the write is done, closes the
 * activity's Realm if the activity was destroyed meanwhile.
 */
public final class m0_2 implements Realm.Transaction.OnSuccess {
    public final UploadResponseCallback owner;

    public m0_2(UploadResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.activity.isDestroyed()) owner.activity.realm.close();
    }
}
