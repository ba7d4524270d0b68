package app.callbacks;

import app.data.DataStore;
import app.storage.MessageRecord;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

@SuppressWarnings("FieldCanBeLocal")
public final class SaveChatTransaction implements io.realm.a0_2.b_2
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
    public final void d(io.realm.a0_2 realm)
    {
        // Type 23 is used for both the summary and the record, and the two must stay equal. The
        // summary preview text is the listenAudio string.
        DataStore.upsertChat(realm, chatId, chatName, 23, activity.context.getString(R.string.listenAudio), chatCategory, chatSubtitle, chatTimestamp, 0, false, false);
        MessageRecord deets = realm.z(MessageRecord.class);
        deets.setKeyType(keyType);
        deets.setChatId(chatId);
        deets.setChatName(chatName);
        deets.setType(23);
        deets.setTimestamp(chatTimestamp);
        deets.setPayload(payload);
        deets.setStatus(0);
        try
        {
            deets.setExtra(extra);
        }
        catch(IllegalArgumentException ex){}
        activity.refreshChats(realm);
    }
}
