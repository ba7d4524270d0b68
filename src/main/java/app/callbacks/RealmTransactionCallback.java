/*
 * A Realm transaction that updates the chat for the first string only when a message record with
 * that id already exists. It then upserts the chat with the other three strings and zero, empty or
 * false defaults, and refreshes the activity's chat list inside the same transaction.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import io.realm.Realm;
import io.realm.RealmQuery;
import model.MessageRecord;

public final class RealmTransactionCallback implements Realm.Transaction {

    public final String thirdValue;
    public final MainActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final String fourthValue;
    public RealmTransactionCallback(MainActivity activity, String s, String v, String v2, String v3) {
        this.activity = activity;
        this.firstValue = s;
        this.secondValue = v;
        this.thirdValue = v2;
        this.fourthValue = v3;
    }
    @Override
    public final void execute(Realm rt) {
        activity.preferences.getClass();
        RealmQuery<MessageRecord> query = rt.where(MessageRecord.class);
        // Matches the record's "i" field against the first string; findFirst returns null when
        // nothing matches, which skips the update.
        query.equalTo("i", firstValue);
        MessageRecord record = query.findFirst();

        if (record != null) {
            activity.preferences.getClass();
            UserDataStore.upsertChat(rt, firstValue, secondValue, -1, "", thirdValue, fourthValue, 0L, 0,
                    false, false);
            activity.refreshChats(rt);
        }
    }
}
