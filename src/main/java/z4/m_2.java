package z4;

import app.callbacks.UploadCallbackAlt;
import io.realm.Realm;

/**
 * OnSuccess of a Realm write started by {@link UploadCallbackAlt}: once the write is done, closes the
 * activity's Realm if the activity was destroyed meanwhile.
 */
public final class m_2 implements Realm.Transaction.OnSuccess {
    public final UploadCallbackAlt owner;

    public m_2(UploadCallbackAlt owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (owner.activity.isDestroyed()) owner.activity.realm.close();
    }
}
