package j7;

import com.dranenix.dranenix.activity.MainActivity;

import app.callbacks.StickerUploadCallback;
import io.realm.Realm;

/**
 * Two shapes under one class: built with a {@link MainActivity} it is a Realm write that rebuilds
 * the chat list from the database; built with a {@link StickerUploadCallback} it is the OnSuccess of
 * that callback's write, closing the activity's Realm if the activity was destroyed meanwhile.
 */
public final class q_2 implements Realm.Transaction, Realm.Transaction.OnSuccess {
    public final MainActivity activity;
    public final StickerUploadCallback owner;

    public q_2(MainActivity activity) {
        this.activity = activity;
        this.owner = null;
    }

    public q_2(StickerUploadCallback owner) {
        this.activity = owner.activity;
        this.owner = owner;
    }

    @Override
    public void execute(Realm realm) {
        activity.refreshChats(realm);
    }

    @Override
    public void onSuccess() {
        if (owner.activity.isDestroyed()) owner.activity.realm.close();
    }
}
