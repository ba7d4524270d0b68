package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import eb.ChatRecord;
import io.realm.Realm;

/**
 * Realm write started by MainDeferredRunnable kind 1 once the database is open: the stored chat
 * with this partner, if there is one, takes the partner's current alias (upsert status -1 changes
 * only the alias of an existing chat), then the chat list is refreshed.
 */
public final class DeferredChatTransaction implements Realm.Transaction {
    public final MainActivity activity;
    public final String userId;
    public final String alias;

    public DeferredChatTransaction(MainActivity activity, String userId, String alias) {
        this.activity = activity;
        this.userId = userId;
        this.alias = alias;
    }

    @Override
    public final void execute(Realm realm) {
        if (realm.where(ChatRecord.class).equalTo("i", userId).findFirst() != null) {
            UserDataStore.upsertChat(realm, userId, alias, -1, "", "", "", 0L, 0, false, false);
        }
        activity.refreshChats(realm);
    }
}
