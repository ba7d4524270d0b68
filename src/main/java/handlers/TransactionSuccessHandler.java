package handlers;

import app.callbacks.UploadCallbackAlt;
import io.realm.Realm;

/**
 * OnSuccess of a Realm write started by {@link UploadCallbackAlt}, by kind (kind 4 is the one built): once the
 * write is done, closes the activity's Realm if the activity was destroyed meanwhile.
 */
public final class TransactionSuccessHandler implements Realm.Transaction.OnSuccess {
    public final UploadCallbackAlt owner;
    public final int kind;

    public TransactionSuccessHandler(UploadCallbackAlt owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 4:
                if (owner.activity.isDestroyed()) owner.activity.realm.close();
                break;
        }
    }
}
