package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import db.ChatMessage;

/**
 * Action 0 must run off the UI thread because it blocks until hasProfile is true. It then reposts
 * itself as action 1 on the UI thread. The action argument comes last in the constructor.
 */
public final class SendReplyRunnable implements Runnable {

  public final int action;
  public final MainActivity activity;
  public final String stickerId;
  public final String text;
  public final String senderId;
  public final String receiverId;
  public final String imagePath;
  public final String language;
  public final String replyId;
  public final String replyLanguage;
  public final String replyImagePath;
  public final String replyCaption;

  public SendReplyRunnable(
      MainActivity activity,
      String stickerId,
      String text,
      String senderId,
      String receiverId,
      String imagePath,
      String language,
      String replyId,
      String replyLanguage,
      String replyImagePath,
      String replyCaption,
      int action) {
    this.action = action;
    this.activity = activity;
    this.stickerId = stickerId;
    this.text = text;
    this.senderId = senderId;
    this.receiverId = receiverId;
    this.imagePath = imagePath;
    this.language = language;
    this.replyId = replyId;
    this.replyLanguage = replyLanguage;
    this.replyImagePath = replyImagePath;
    this.replyCaption = replyCaption;
  }

  @Override
  public void run() {
    switch (action) {
      case 0: {
        // Wait until the activity is ready, then post to the UI thread.
        // Same unbounded 4 ms busy-wait as elsewhere; an interrupt ends it.
        while (!activity.hasProfile) {
          try {
            Thread.sleep(4L);
          } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
            return;
          }
        }
        activity.runOnUiThread(
            new SendReplyRunnable(activity, stickerId, text, senderId, receiverId, imagePath, language, replyId, replyLanguage, replyImagePath, replyCaption, 1));
        break;
      }
      default: {
        // Execute the actual reply send on the UI thread.
        // Proceeds only when stickerId is exactly 21 characters and text is non-empty; otherwise
        // the reply is dropped silently. For example, a 21-character id gives a 26-character
        // fileName once ".webp" is added.
        if (stickerId.length() == 21 && !text.isEmpty()) {
          ChatMessage msg = new ChatMessage();
          msg.fileName = stickerId + ".webp";
          activity.currentCard = msg;
          // chatMode 2 sends to the sender and receiver fields. chatMode 4 passes the reply fields
          // in those same argument positions. In any other mode currentCard is set but nothing is
          // sent.
          if (activity.chatMode == 2) {
            activity.sendText(senderId, receiverId, text, imagePath, language, false);
            activity.showMessage(activity.getString(R.string.replySent));
          }
          if (activity.chatMode == 4) {
            activity.sendText(replyId, replyLanguage, text, replyImagePath, replyCaption, false);
            activity.showMessage(activity.getString(R.string.replySent));
          }
        }
        break;
      }
    }
  }
}
