/*
 * Logs a screenshot taken of a message. The transaction upserts the user's chat entry with type 17
 * and the chatScreenshot label, then creates a MessageRecord of type 17 with a newly generated uid
 * and the given text, timestamp and media fields. It does no lookup, so every execution adds a new
 * record.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.firebase.ProcessNotificationAsync;

import model.MessageRecord;

import app.session.UserDataStore;

import io.realm.Realm;

public final class MessageScreenshotTransaction implements Realm.Transaction {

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

  public MessageScreenshotTransaction(UserDataStore chatService,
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
    // Type 17 here and the record type set at the end must agree so that both describe the same
    // event.
    chatService.upsertChat(realm,
                           userId,
                           text,
                           17,
                           context.getString(R.string.chatScreenshot),
                           extraA,
                           extraB,
                           timestamp,
                           mediaType,
                           !seen,
                           true);
    MessageRecord mr = realm.createObject(MessageRecord.class);
    // The uid is generated rather than supplied by the caller, so a repeated call produces a
    // second record instead of being skipped.
    mr.setUid(ProcessNotificationAsync.generateRandomId());
    mr.setUserId(userId);
    mr.setText(text);
    mr.setTimestamp(timestamp);
    // Only mediaPath and mediaType are stored; no thumbnail path is set.
    mr.setMediaPath(mediaPath);
    mr.setMediaType(mediaType);
    mr.setType(17);
  }

}
