/*
 * Runs after a Realm transaction succeeds and, unless the activity is marked blocked, sends the
 * message through MainActivity.sendMessage with the match's user id, alias and message id plus the
 * two extra strings in the given order.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;

public final class SaveMatchCallback implements io.realm.Realm.Transaction.OnSuccess {
    public final String argument1;
    public final String argument2;
    public final MainActivity activity;
    public final ChatMessage match;

    public SaveMatchCallback(MainActivity activity, ChatMessage match, String argument1, String argument2) {
        this.activity = activity;
        this.match = match;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    @Override
    public final void onSuccess() {
        if (!activity.blocked) {
            activity.sendMessage(match.userId, match.alias, match.messageId, argument1, argument2);
        }
    }
}
