/*
 * A Realm transaction that records a received message as a chat entry and advances its request
 * status. Whether the sender's chat is open picks the type code: 28 if open, 22 otherwise. In both
 * cases the entry text is the listenAudio string, and the entry carries the message's timestamp
 * and status. After the upsert, the chat list is refreshed inside the same transaction, and done
 * becomes true only when advanceRequestStatus returns true.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import db.ChatMessage;

import java.util.concurrent.atomic.AtomicBoolean;
import io.realm.Realm;

public final class MatchSaveTransaction implements Realm.Transaction {
  public final MainActivity activity;
  public final ChatMessage chatMessage;
  /**
   * Shared with whoever created it. It is set only inside execute and stays unchanged when the
   * status does not advance.
   */
  public final AtomicBoolean done;

  public MatchSaveTransaction(final MainActivity activity, final ChatMessage chatMessage, final AtomicBoolean done) {
    this.activity = activity;
    this.chatMessage = chatMessage;
    this.done = done;
  }

  @Override
  public final void execute(final Realm realm) {
    if (activity.isOpenChat(chatMessage.senderId)) {
      final String senderId = chatMessage.senderId;
      final String senderName = chatMessage.senderName;
      final String text = activity.context.getString(R.string.listenAudio);
      final long timestamp = chatMessage.timestamp;
      final int status = chatMessage.status;
      UserDataStore.upsertChat(realm, senderId, senderName, 28, text, "", "", timestamp, status, false, false);
    }
    else {
      final String senderId = chatMessage.senderId;
      final String senderName = chatMessage.senderName;
      final String text = activity.context.getString(R.string.listenAudio);
      final long timestamp = chatMessage.timestamp;
      final int status = chatMessage.status;
      UserDataStore.upsertChat(realm, senderId, senderName, 22, text, "", "", timestamp, status, false, false);
    }
    activity.refreshChats(realm);
    final String senderId = chatMessage.senderId;
    final String requestId = chatMessage.requestId;
    if (UserDataStore.advanceRequestStatus(realm, senderId, requestId)) {
      done.set(true);
    }
  }
}
