package m0;

import app.callbacks.StickerUploadCallback;
import io.realm.Realm;

/**
 * OnSuccess of a Realm write started by {@link StickerUploadCallback}, by kind (kind 3 is the one built): once the
 * write is done, closes the activity's Realm if the activity was destroyed meanwhile.
 */
public final class c_2 implements Realm.Transaction.OnSuccess {
    public final StickerUploadCallback owner;
    public final int kind;

    public c_2(StickerUploadCallback owner, int kind) {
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
