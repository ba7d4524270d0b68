package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

/**
 * Realm write run when the chat list is switched back to all chats: rebuilds the list from the
 * stored chats (MainActivity.refreshChats) inside the transaction.
 */
public final class LoadChatsTransaction implements Realm.Transaction {
    public final MainActivity activity;

    public LoadChatsTransaction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute(Realm realm) {
        activity.refreshChats(realm);
    }
}
