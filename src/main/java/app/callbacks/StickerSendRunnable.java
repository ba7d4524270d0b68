/*
 * Starts the asynchronous Realm write for a sticker send on behalf of a MainRequestCallback. If
 * the activity's Realm is already closed, it records a Crashlytics exception with the hasProfile
 * and isDestroyCalled flags instead, and the send is dropped.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class StickerSendRunnable implements Runnable {

  public final MainRequestCallback chat;
  public final String stickerId;
  public final String senderId;
  public final String receiverId;
  public final String imagePath;
  public final String caption;
  public final long timestamp;
  public final String language;

  public StickerSendRunnable(
      MainRequestCallback chat,
      String stickerId,
      String senderId,
      String receiverId,
      String imagePath,
      String caption,
      long timestamp,
      String language) {
    this.chat = chat;
    this.stickerId = stickerId;
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.imagePath = imagePath;
    this.caption = caption;
    this.timestamp = timestamp;
    this.language = language;
  }

  @Override
  public void run() {
    // The closed check comes first because Realm refuses to start a transaction on a closed
    // instance.
    if (chat.activity.realm.isClosed()) {
      FirebaseCrashlytics er = FirebaseCrashlytics.getInstance();
      StringBuilder sb =
          new StringBuilder("Realm was CLOSED when sending sticker. Realm loaded: ");
      sb.append(chat.activity.hasProfile);
      sb.append(" Destroy Called: ");
      String msg = sb.append(chat.activity.isDestroyCalled).toString();
      er.recordException(new Throwable(msg));
    } else {
      // RealmReplyTask does the write on Realm's background thread, r0_2 receives the chat
      // callback on success, and no error callback is given.
      chat.activity.realm.executeTransactionAsync(
          new RealmReplyTask(chat, stickerId, senderId, receiverId, imagePath, caption, timestamp, language),
          new com.applovin.exoplayer2.a.r0_2(chat),
          null);
    }
  }
}
