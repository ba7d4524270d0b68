/*
 * Records a newly sent sticker in one Realm write transaction. The chat entry is upserted with
 * type 41 and the stickerNew label, then a new MessageRecord of type 41 and state 0 is created
 * with the given uid, sender, timestamp and caption. Finally the activity refreshes its chats
 * using the same realm.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import io.realm.Realm;
import model.MessageRecord;

public final class StickerInsertTransaction
    implements Realm.Transaction {

  public final MainActivity activity;
  public final String stickerId;
  public final String senderId;
  public final String receiverId;
  public final String imagePath;
  public final long timestamp;
  public final String uid;
  public final String caption;

  public StickerInsertTransaction(
      MainActivity activity,
      String stickerId,
      String senderId,
      String receiverId,
      String imagePath,
      long timestamp,
      String uid,
      String caption) {
    this.activity = activity;
    this.stickerId = stickerId;
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.imagePath = imagePath;
    this.timestamp = timestamp;
    this.uid = uid;
    this.caption = caption;
  }

  @Override
  public void execute(Realm realm) {
    // The stickerId serves as the chat id for both the chat entry and the new message, which links
    // the two.
    String sticker = stickerId;
    String stickerLabel = activity.getString(R.string.stickerNew);
    UserDataStore.upsertChat(
        realm, sticker, senderId, 41, stickerLabel, receiverId, imagePath, timestamp, 0, false, false);
    MessageRecord msg = realm.createObject(MessageRecord.class);
    msg.setUid(uid);
    msg.setChatId(sticker);
    msg.setSenderId(senderId);
    msg.setType(41);
    msg.setTimestamp(timestamp);
    msg.setText(caption);
    msg.setState(0);
    // Refreshing last means the activity reads both the updated chat entry and the new message.
    activity.refreshChats(realm);
  }
}
