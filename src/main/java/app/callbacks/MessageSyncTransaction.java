/*
 * Loads the open chat's most recent messages from Realm and turns each one into a display object.
 * The list is posted, oldest first, to the chat UI through ChatListUpdater. When `notify` is true,
 * it also remaps certain message types to their paired values and clears the chat's unread count.
 * It then rewrites the chat row's preview from the newest message, recording progress in the
 * shared ChatConversation. Last, it compares the list size with the activity's `scrollState` to
 * decide whether to play the incoming-message sound.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import eb.ChatRecord;
import model.MessageRecord;
import app.session.UserDataStore;
import app.updates.ChatListUpdater;
import app.util.SessionStore;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import io.realm.RealmResults;

public final class MessageSyncTransaction implements Realm.Transaction {
    public final MainActivity activity;
    public final long since;
    public final boolean notify;
    public final db.ChatConversation state;

    public MessageSyncTransaction(MainActivity activity, long since,
                                  boolean notify, db.ChatConversation state) {
        this.activity = activity;
        this.since = since;
        this.notify = notify;
        this.state = state;
    }

    @Override
    public void execute(Realm rx) {
        db.ChatConversation st = state;
        ArrayList<db.ChatMessage> ml = new ArrayList<>();
        RealmQuery mq = rx.where(MessageRecord.class);
        boolean stateSet = false;
        boolean newM = false;
        mq.equalTo("i", activity.chatUserId);
        // Sorting newest first means the 32-message limit keeps the latest messages, and index 0
        // is always the newest one.
        mq.sort("time", Sort.DESCENDING);
        // Limit the result to 32 messages
        mq.limit(32);
        RealmResults msgs = mq.findAll();
        for (int i = 0; i < msgs.size(); i++) {
            MessageRecord u = (MessageRecord) msgs.get(i);
            db.ChatMessage mx = new db.ChatMessage();
            mx.id = u.getUid();
            mx.sender = u.getSender();
            mx.content = u.getText();
            mx.timeOffset = u.getTimeOffset();
            mx.time = u.getTime();
            // Time and offset are stored in seconds and are summed before conversion to
            // milliseconds. For example, time 100 and offset 20 give 120000 ms.
            mx.timeLabel = SessionStore.formatTime((mx.time + mx.timeOffset) * 1000L, activity.context, since);
            mx.type = u.getType();
            mx.messageId = u.getExtra();
            mx.reaction = u.getValue();
            mx.userId = u.getUserId();
            // The viewer and voice-note paths read these values under their own names; the time a
            // view-once photo has left is kept per media reference, as ProgressCountdownTimer3 keeps it.
            mx.chatId = mx.userId;
            mx.name = mx.alias = activity.chatAlias;
            mx.text = mx.attributes = mx.content;
            mx.senderId = mx.messageId;
            mx.timestamp = mx.time;
            mx.count = mx.duration = mx.timeOffset;
            ml.add(mx);

            // These message types do not trigger the incoming message sound
            if (mx.type == 12 || mx.type == 23 || mx.type == 29
                    || mx.type == 39 || mx.type == 41
                    || mx.type == 54) {
                newM = true;
            }

            // The type remap runs before `stateSet` captures the values. As a result, `lastType`
            // holds the remapped value, such as 9 for a message that was type 2, and the switch
            // below relies on that.
            if (notify) {
                switch (mx.type) {
                    case 2:
                        u.setType(9);
                        st.updated = true;
                        break;
                    case 15:
                        u.setType(18);
                        st.updated = true;
                        break;
                    case 35:
                        u.setType(37);
                        st.updated = true;
                        break;
                    case 36:
                        u.setType(38);
                        st.updated = true;
                        break;
                    case 46:
                        u.setType(48);
                        st.updated = true;
                        break;
                    case 47:
                        u.setType(49);
                        st.updated = true;
                        break;
                }

                // Because the loop runs newest first, only the first message reached sets the
                // preview state. Older messages can still set `updated`, but they cannot change
                // the preview.
                if (!stateSet) {
                    st.lastTime = u.getTime();
                    st.lastText = u.getText();
                    st.lastType = u.getType();
                    st.lastTimeOffset = u.getTimeOffset();
                    stateSet = true;
                }
            }
        }

        if (notify) {
            RealmQuery q3 = rx.where(ChatRecord.class);
            q3.equalTo("i", activity.chatUserId);
            ChatRecord c1 = (ChatRecord) q3.findFirst();
            if (c1 != null) {
                c1.setUnreadCount(0);
            }
            // `st.updated` becomes true if any loaded message was remapped. The chat row is only
            // rewritten when the newest message's type is one of the remapped values. For example,
            // if only an older message went from 15 to 18 and the newest is another type, nothing
            // is written.
            if (st.updated) {
                // `since` is in milliseconds and the chat row stores seconds, so for example 5000
                // becomes 5.
                long createdAt = since / 1000L;
                switch (st.lastType) {
                    case 9:
                    case 18:
                        if (st.lastText.startsWith("https://") && st.lastText.contains(".gif")) {
                            st.lastText = "GIF";
                        }
                        UserDataStore.upsertChat(rx,  activity.chatUserId, activity.chatAlias,
                                9,  st.lastText, "", "", createdAt, 0,
                                false, false);
                        break;
                    case 37:
                    case 38:
                        UserDataStore.upsertChat(rx,  activity.chatUserId, activity.chatAlias,
                                37,  activity.context.getString(R.string.reactionReceived), "",
                                "", createdAt, 0, false, false);
                        break;
                    case 48:
                    case 49:
                        UserDataStore.upsertChat(rx,  activity.chatUserId, activity.chatAlias,
                                48,  activity.context.getString(R.string.stickerNew), "",
                                "", createdAt, 0, false, false);
                }
            }
        }

        // Reversing the newest-first list makes the order oldest first before it is handed to the
        // UI.
        Collections.reverse(ml);
        activity.mainHandler.post(new ChatListUpdater(2, activity, ml));
        // On the first run for any chat, `lastUserId` is empty. The current count is recorded as a
        // baseline and no sound plays. On later runs for the same chat, a larger count plays the
        // sound unless one of the listed types was seen, and then becomes the new baseline.
        if (activity.lastUserId.length() == 0) {
            activity.lastUserId =  activity.chatUserId;
            activity.scrollState = ml.size();
        } else if ( activity.chatUserId.equals( activity.lastUserId) && ml.size() > activity.scrollState) {
            if (!newM) {
                activity.playSound( activity.messageSoundId);
            }
            activity.scrollState = ml.size();
        }
    }
}
