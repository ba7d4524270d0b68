/*
 * Realm transaction run after a reaction is sent. It retypes the message record whose uid equals
 * userId: 32 if the reacted user is being watched, otherwise 31. It checks watchingUsers for a
 * recent entry for that user. It then upserts the chat summary, using type 33 for a live reaction
 * or 31 otherwise, and refreshes the chat list.
 */
package app.callbacks;

import io.realm.RealmQuery;

import app.session.UserDataStore;
import app.model.ReactionEntry;
import model.MessageRecord;
import com.dranenix.dranenix.R;
import io.realm.Realm;

@SuppressWarnings("FieldCanBeLocal")
public final class SendReactionTransaction implements Realm.Transaction
{
    public final UploadCallbackAlt owner;
    public final String userId;
    public final String reactionType;
    public final long timestamp;
    public final String chatId;
    public final String chatName;
    public final String chatExtra;
    public final long sentAt;
    public SendReactionTransaction(UploadCallbackAlt cb, String chat, String react, long ts, String messageId, String name, String url, long when)
    {
        owner = cb;
        userId = chat;
        reactionType = react;
        timestamp = ts;
        chatId = messageId;
        chatName = name;
        chatExtra = url;
        sentAt = when;
    }
    @Override
    public final void execute(Realm realm)
    {
        // Only the first record with that uid is changed. With no match, no record is retyped, but
        // the chat upsert below still runs.
        RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("uid", userId);
        MessageRecord deets = (MessageRecord) query.findFirst();
        if(deets != null)
        {
            deets.setType((owner.activity.isWatching(reactionType)) ? 32 : 31);
        }
        boolean liveReaction = false;
        for(int i = 0; i < owner.activity.watchingUsers.size(); i++)
        {
            ReactionEntry ce = owner.activity.watchingUsers.get(i);
            // An entry counts as live when the whole-second gap is under 5: 12000 - 8000 = 4000 ms
            // gives 4, which is live, while 13000 - 8000 gives 5, which is not. The loop does not
            // stop at a match, and each match calls findLatestMessage, whose result is not used.
            if(ce.userId.equals(reactionType)&&(timestamp-ce.time)/1000L<5L)
            {
                UserDataStore.findLatestMessage(realm, reactionType);
                liveReaction = true;
            }
        }
        int type;
        type = (liveReaction) ? 33 : 31;
        // The argument order follows SaveChatTransaction's call, so reactionType fills the chat-id
        // position and chatId the name position.
        UserDataStore.upsertChat(realm, reactionType, chatId, type, owner.activity.context.getString(R.string.reactionSent), chatName, chatExtra, sentAt, 0, false, false);
        owner.activity.refreshChats(realm);
    }
}
