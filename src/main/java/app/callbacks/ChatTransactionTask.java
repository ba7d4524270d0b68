/*
 * Realm transaction body that writes a chat change picked by mode, with target and extra cast to
 * what that mode expects. Mode 0 stores a sent audio message: it updates the chat summary and
 * creates a new message record holding the audio URL. Any other mode records a reaction reply from
 * UploadCallbackAlt, retyping the matching message, and on a 404 response it replaces the chat
 * with a deleted-account entry. Both branches end by refreshing the chat list inside the same
 * transaction.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.actions.ActionRunnable;
import model.MessageRecord;
import app.util.SessionStore;
import io.realm.Realm;

public final class ChatTransactionTask implements Realm.Transaction {
    public final Object target;
    public final String peerId;
    public final String peerName;
    public final String message;
    public final String mediaUrl;
    public final long timestamp;
    public final String messageKey;
    public final Object extra;
    public final int mode;

    public ChatTransactionTask(Object target, String peerId, String peerName, String message, String mediaUrl, long timestamp, String messageKey, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.peerId = peerId;
        this.peerName = peerName;
        this.message = message;
        this.mediaUrl = mediaUrl;
        this.timestamp = timestamp;
        this.messageKey = messageKey;
        this.extra = extra;
    }

    @Override
    public final void execute(Realm realm) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                String audioUrl = (String) this.extra;
                // Type 24 marks an audio message and its preview is the listen-to-audio string;
                // the chat summary and the new record use the same type.
                int chatType = 24;
                String preview = activity.context.getString(R.string.listenAudio);
                activity.preferences.upsertChat(realm, peerId, peerName, chatType, preview, message, mediaUrl, timestamp, 0, false, false);

                // The record gets a freshly generated id, while messageKey goes into uid, the
                // field the reaction branch later searches on.
                MessageRecord messageData = realm.createObject(MessageRecord.class);
                messageData.setId(SessionStore.generateId());
                messageData.setPeerId(peerId);
                messageData.setPeerName(peerName);
                messageData.setType(chatType);
                messageData.setTimestamp(timestamp);
                messageData.setUid(messageKey);
                messageData.setState(0);
                try {
                    messageData.setContent(audioUrl);
                } catch (IllegalArgumentException e) {

                }

                // The UI update is posted to the main thread because execute may run off it; the
                // refresh then reads the data written above within this transaction.
                activity.runOnUiThread(new LifecycleTask(activity, 2));
                activity.refreshChats(realm);
                return;
            }
            default: {
                UploadCallbackAlt holder = (UploadCallbackAlt) target;
                okhttp3.Response errorResponse = (okhttp3.Response) this.extra;
                // Type 40 marks a reaction. The message is found by uid, and if none matches, only
                // the chat summary is updated.
                int chatType = 40;
                String preview = holder.activity.context.getString(R.string.reaction);
                holder.activity.preferences.upsertChat(realm, peerId, peerName, chatType, preview, message, mediaUrl, timestamp, 0, false, false);
                MessageRecord messageData = realm.where(MessageRecord.class).equalTo("uid", messageKey).findFirst();
                if (messageData != null) {
                    messageData.setType(chatType);
                }
                // On a 404 reply the chat is rewritten as type 60 with the deleted-account text
                // and timestamp 0, and the conversation is removed from the activity.
                if (errorResponse.code() == 404) {
                    String deletedLabel = holder.activity.getString(R.string.deletedAccount);
                    String deletedMessage = holder.activity.getString(R.string.deletedAccount);
                    holder.activity.preferences.upsertChat(realm, peerId, deletedLabel, 60, deletedMessage, "N", mediaUrl, 0, 0, false, false);
                    holder.activity.removeConversation(peerId);
                    holder.activity.runOnUiThread(new ActionRunnable(holder, 3));
                }
                holder.activity.refreshChats(realm);
                return;
            }
        }
    }
}
