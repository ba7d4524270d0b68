/*
 * Starts an asynchronous write through the activity's Realm with RealmSendTask, with SuccessTask
 * kind 3 as the success callback. When the Realm is closed the send is skipped, and the crash
 * report names hasProfile and isDestroyCalled so the activity's state at that moment can be
 * traced.
 */
package app.callbacks;

import handlers.SuccessTask;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Runs the sticker send transaction, or reports an error when the Realm is already closed.
 */
public final class StickerSendWhenReadyRunnable implements Runnable {

  public final MainRequestCallback chat;
  public final String stickerId;
  public final String senderId;
  public final long timestamp;
  public final String receiverId;
  public final String imagePath;
  public final String caption;
  public final String language;
  /**
   * Kept apart from timestamp and only passed on to RealmSendTask.
   */
  public final long replyTimestamp;

  public StickerSendWhenReadyRunnable(
      MainRequestCallback chat,
      String stickerId,
      String senderId,
      long timestamp,
      String receiverId,
      String imagePath,
      String caption,
      String language,
      long replyTimestamp) {
    this.chat = chat;
    this.stickerId = stickerId;
    this.senderId = senderId;
    this.timestamp = timestamp;
    this.receiverId = receiverId;
    this.imagePath = imagePath;
    this.caption = caption;
    this.language = language;
    this.replyTimestamp = replyTimestamp;
  }

  @Override
  public void run() {
    if (chat.activity.realm.isClosed()) {
      FirebaseCrashlytics er = FirebaseCrashlytics.getInstance();
      StringBuilder sb =
          new StringBuilder("Realm was CLOSED when sending sticker. Realm loaded: ");
      sb.append(chat.activity.hasProfile);
      sb.append(" Destroy Called: ");
      er.recordException(new Throwable(sb.append(chat.activity.isDestroyCalled).toString()));
    } else {
      // With null as the error callback, a failed write produces no callback from this class.
      chat.activity.realm.executeTransactionAsync(
          new RealmSendTask(chat, stickerId, senderId, timestamp, receiverId, imagePath, caption, language, replyTimestamp),
          new SuccessTask(chat, 3),
          null);
    }
  }
}
