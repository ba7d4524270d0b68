/*
 * Runs inside a Realm transaction to advance a video message's sent status. Only when that step
 * reports the message was found, it updates the chat entry for the message's user with the
 * localized video label and the message's timestamp and duration. The found result is written into
 * the shared AtomicBoolean, so any code holding it can read the outcome.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import db.ChatMessage;

public final class VideoNotifyTransaction implements io.realm.Realm.Transaction {
    public final MainActivity.MediaRequestCallback owner;
    public final AtomicBoolean found;
    public final ChatMessage match;

    public VideoNotifyTransaction(MainActivity.MediaRequestCallback owner, AtomicBoolean found, ChatMessage match) {
        this.owner = owner;
        this.found = found;
        this.match = match;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        found.set(owner.activity.preferences.advanceSentStatus(realm, match.userId, match.messageId));
        if (found.get()) {
            owner.activity.preferences.upsertChat(realm, match.userId, match.alias,
                    58,
                    owner.activity.context.getString(R.string.video), "", "",
                    match.timestamp, match.duration, false, false);
        }
    }
}
