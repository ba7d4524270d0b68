/*
 * Logs a screenshot event in a chat. The transaction upserts the user's chat entry with type 4 and
 * the chatScreenshot label, then creates a MessageRecord of type 4 with a newly generated uid. It
 * looks up no existing record first, so each execution adds another record.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.firebase.ProcessNotificationAsync;

import model.MessageRecord;

import app.session.UserDataStore;

import io.realm.Realm;

public final class ChatScreenshotTransaction implements Realm.Transaction {

  public final UserDataStore chatService;
  public final String userId;
  public final String text;
  public final Context context;
  public final String extraA;
  public final String extraB;
  public final long timestamp;
  public final int mediaType;
  /**
   * Passed to the upsert inverted, as !seen.
   */
  public final boolean seen;
  public final String mediaPath;

  public ChatScreenshotTransaction(UserDataStore chatService,
                                   String userId,
                                   String text,
                                   Context context,
                                   String extraA,
                                   String extraB,
                                   long timestamp,
                                   int mediaType,
                                   boolean seen,
                                   String mediaPath) {
    this.chatService = chatService;
    this.userId = userId;
    this.text = text;
    this.context = context;
    this.extraA = extraA;
    this.extraB = extraB;
    this.timestamp = timestamp;
    this.mediaType = mediaType;
    this.seen = seen;
    this.mediaPath = mediaPath;
  }

  @Override
  public void execute(Realm realm) {
    // The code 4 given here must match the record type set at the end, so the chat entry and the
    // record describe the same event.
    chatService.upsertChat(realm,
                           userId,
                           text,
                           4,
                           context.getString(R.string.chatScreenshot),
                           extraA,
                           extraB,
                           timestamp,
                           mediaType,
                           !seen,
                           true);
    MessageRecord mr = realm.createObject(MessageRecord.class);
    // The uid is generated here rather than passed in, so running the transaction twice yields two
    // separate records.
    mr.setUid(ProcessNotificationAsync.generateRandomId());
    mr.setUserId(userId);
    mr.setText(text);
    mr.setTimestamp(timestamp);
    // Only mediaPath and mediaType are stored; no thumbnail path is set on this record.
    mr.setMediaPath(mediaPath);
    mr.setMediaType(mediaType);
    mr.setType(4);
  }

}
