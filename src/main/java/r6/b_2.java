package r6;

import app.session.UserDataStore;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

/**
 * Realm write for a chat partner whose account no longer exists (UserNotFoundRunnable, kind 1):
 * the chat summary becomes a "deleted account" row (type 60) and the open conversation is dropped.
 */
public final class b_2 implements Realm.Transaction {
    public final MainActivity activity;
    public final String userId;
    public final String alias;
    public final int kind;

    public b_2(MainActivity activity, String userId, String alias, int kind) {
        this.activity = activity;
        this.userId = userId;
        this.alias = alias;
        this.kind = kind;
    }

    @Override
    public final void execute(Realm realm) {
        String deleted = activity.getString(R.string.deletedAccount);
        UserDataStore.upsertChat(realm, userId, alias, 60, deleted, "N", "", System.currentTimeMillis() / 1000L, 0, false, false);
        activity.removeConversation(userId);
    }
}
