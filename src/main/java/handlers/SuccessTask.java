package handlers;

import app.callbacks.MainRequestCallback;
import io.realm.Realm;

/**
 * OnSuccess of a Realm write started by {@link MainRequestCallback}, by kind (kind 3 is the one built): once the
 * write is done, closes the activity's Realm if the activity was destroyed meanwhile.
 */
public final class SuccessTask implements Realm.Transaction.OnSuccess {
    public final MainRequestCallback owner;
    public final int kind;

    public SuccessTask(MainRequestCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            case 3:
                if (owner.activity.isDestroyed()) owner.activity.realm.close();
                break;
        }
    }
}
