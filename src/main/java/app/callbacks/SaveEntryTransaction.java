package app.callbacks;

import app.session.UserDataStore;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

/**
 * Realm write of a block from the chat options (ToggleFavoriteListener): the blocked user's chat
 * and its messages leave the local database, then the chat list is rebuilt.
 */
public final class SaveEntryTransaction implements Realm.Transaction {
    public final MainActivity activity;

    public SaveEntryTransaction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(Realm realm) {
        UserDataStore.deleteChat(realm, activity.chatUserId);
        activity.refreshChats(realm);
    }
}
