package tasks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.session.UserDataStore;
import db.ChatMessage;
import io.realm.Realm;
import model.MessageRecord;

/**
 * Realm write for a media message of the open chat, by kind. Kind 2: a received photo (status 3,
 * or 51 to 53 by origin) has been opened, so its record and the chat row move to the opened status
 * 8 and {@code modified} is set; an already opened or missing record changes nothing.
 */
public final class MessageTransaction implements Realm.Transaction {
    public final MainActivity activity;
    public final AtomicBoolean modified;
    public final ChatMessage media;
    public final int kind;

    public MessageTransaction(MainActivity activity, AtomicBoolean modified, ChatMessage media, int kind) {
        this.activity = activity;
        this.modified = modified;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        switch (kind) {
            case 2: {
                MessageRecord record = realm.where(MessageRecord.class).equalTo("uid", media.id).findFirst();
                if (record == null) {
                    return;
                }
                int status = record.getStatus();
                if (status == 3 || status == 51 || status == 52 || status == 53) {
                    record.setStatus(8);
                    modified.set(true);
                    UserDataStore.upsertChat(realm, record.getUserId(), "", 8,
                            activity.context.getString(R.string.photo), "", "",
                            record.getTimestamp(), record.getTimeOffset(), false, false);
                    activity.refreshChats(realm);
                }
                break;
            }
        }
    }
}
