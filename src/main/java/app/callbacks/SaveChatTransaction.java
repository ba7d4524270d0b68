/*
 * Realm transaction that saves an audio message. It upserts the chat summary with type 23 and the
 * listenAudio text, creates a matching MessageRecord with the same id, name, type 23, timestamp,
 * payload and state 0, and then refreshes the activity's chat list.
 */
package app.callbacks;

import app.session.UserDataStore;
import model.MessageRecord;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

@SuppressWarnings("FieldCanBeLocal")
public final class SaveChatTransaction implements io.realm.Realm.Transaction
{
    public final MainActivity activity;
    public final String chatId;
    public final String chatName;
    public final String chatCategory;
    public final String chatSubtitle;
    public final long chatTimestamp;
    public final String keyType;
    public final String payload;
    public final String extra;
    public SaveChatTransaction(long time, MainActivity host, String id, String name, String category, String subtitle, String keyty, String pay, String ext)
    {
        activity = host;
        chatId = id;
        chatName = name;
        chatCategory = category;
        chatSubtitle = subtitle;
        chatTimestamp = time;
        keyType = keyty;
        payload = pay;
        extra = ext;
    }
    @Override
    public final void execute(io.realm.Realm realm)
    {
        UserDataStore.upsertChat(realm, chatId, chatName, 23, activity.context.getString(R.string.listenAudio), chatCategory, chatSubtitle, chatTimestamp, 0, false, false);
        MessageRecord deets = realm.createObject(MessageRecord.class);
        deets.setUid(keyType);
        deets.setChatId(chatId);
        deets.setChatName(chatName);
        deets.setType(23);
        deets.setTimestamp(chatTimestamp);
        deets.setPayload(payload);
        deets.setState(0);
        // An IllegalArgumentException from setExtra is swallowed. The record is kept without that
        // value, and the chat list is still refreshed.
        try
        {
            deets.setExtra(extra);
        }
        catch(IllegalArgumentException ex){}
        // refreshChats receives the realm of this transaction, so it already sees the upserted
        // chat and the new record before the commit.
        activity.refreshChats(realm);
    }
}
