/*
 * Runs after a Realm transaction succeeds and, unless the main activity is blocked, sends a
 * reaction built from the stored message's sender, partner and text plus the two strings. When the
 * activity is blocked, success does nothing.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;
import io.realm.Realm;

public final class RealmSuccessCallback2 implements Realm.Transaction.OnSuccess {

    public final ChatMessage result;
    public final MainActivity activity;
    public final String firstValue;
    public final String secondValue;

    public RealmSuccessCallback2(MainActivity activity, ChatMessage result, String firstValue, String secondValue) {
        this.activity = activity;
        this.result = result;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void onSuccess() {
        if (!activity.blocked) {
            activity.sendReaction(result.senderId, result.partnerId, result.text, firstValue, secondValue);
        }
    }
}
