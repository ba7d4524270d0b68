/*
 * Runs a MessageDeleteTransaction for the given chat message asynchronously on the activity's
 * Realm whenever any dialog button is pressed, without success or error callbacks, and does
 * nothing once that Realm is closed.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final ChatMessage item;

    public ConfirmDialogClickListener(MainActivity activity, ChatMessage item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!activity.realm.isClosed()) {
            activity.realm.executeTransactionAsync(new MessageDeleteTransaction(item, 1), null, null);
        }
    }
}
