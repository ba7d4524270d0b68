/*
 * Stores an incoming photo once per uid. If no MessageRecord has this uid, the transaction creates
 * one of type 3 with the media fields. It then picks the chat entry type from the last character
 * of mediaPath and upserts the chat with the photo label. An existing uid makes the whole
 * transaction a no-op.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;

import model.MessageRecord;

import app.session.UserDataStore;

import io.realm.RealmQuery;
import io.realm.Realm;

public final class PhotoRequestTransaction implements Realm.Transaction {

  public final String uid;
  public final String userId;
  public final String text;
  public final long timestamp;
  public final String mediaPath;
  public final int mediaType;
  public final String thumbPath;
  public final UserDataStore chatService;
  public final Context context;
  public final String extraA;
  public final String extraB;

  public PhotoRequestTransaction(String uid,
                                 String userId,
                                 String text,
                                 long timestamp,
                                 String mediaPath,
                                 int mediaType,
                                 String thumbPath,
                                 UserDataStore chatService,
                                 Context context,
                                 String extraA,
                                 String extraB) {
    this.uid = uid;
    this.userId = userId;
    this.text = text;
    this.timestamp = timestamp;
    this.mediaPath = mediaPath;
    this.mediaType = mediaType;
    this.thumbPath = thumbPath;
    this.chatService = chatService;
    this.context = context;
    this.extraA = extraA;
    this.extraB = extraB;
  }

  @Override
  public void execute(Realm realm) {
    RealmQuery<MessageRecord> mrQuery = realm.where(MessageRecord.class);
    mrQuery.equalTo("uid", uid);
    MessageRecord mr = mrQuery.findFirst();
    // The uid is the duplicate check: the record and the chat upsert happen only on first
    // delivery.
    if (mr == null) {
      MessageRecord mrr = realm.createObject(MessageRecord.class);
      mrr.setUid(uid);
      mrr.setUserId(userId);
      mrr.setText(text);
      mrr.setTimestamp(timestamp);
      mrr.setMediaPath(mediaPath);
      mrr.setMediaType(mediaType);
      mrr.setThumbPath(thumbPath);
      // The record type is 3 for every photo; only the chat entry type varies with the suffix.
      mrr.setType(3);
      // The last character of the media path selects the chat entry type.
      String type = mediaPath.substring(mediaPath.length() - 1);
      // For example, "img_5" yields "5", so only the second branch runs, with chat type 51. The
      // pairs 0/4, 1/5, 2/6 and 3/7 map to 3, 51, 52 and 53. Any other final character stores the
      // record but upserts no chat entry. An empty mediaPath makes substring throw
      // StringIndexOutOfBoundsException.
      if (type.equals("0") || type.equals("4")) {
        // Both flags are fixed at true here rather than taken from a seen argument as in the
        // screenshot transactions.
        chatService.upsertChat(realm,
                               userId,
                               text,
                               3,
                               context.getString(R.string.photo),
                               extraA,
                               extraB,
                               timestamp,
                               mediaType,
                               true,
                               true);
      }
      // The ifs are independent, but each tests different characters, so at most one upsert runs.
      if (type.equals("1") || type.equals("5")) {
        chatService.upsertChat(realm,
                               userId,
                               text,
                               51,
                               context.getString(R.string.photo),
                               extraA,
                               extraB,
                               timestamp,
                               mediaType,
                               true,
                               true);
      }
      // Suffix 2 or 6 selects chat type 52.
      if (type.equals("2") || type.equals("6")) {
        chatService.upsertChat(realm,
                               userId,
                               text,
                               52,
                               context.getString(R.string.photo),
                               extraA,
                               extraB,
                               timestamp,
                               mediaType,
                               true,
                               true);
      }
      // Suffix 3 or 7 selects chat type 53.
      if (type.equals("3") || type.equals("7")) {
        chatService.upsertChat(realm,
                               userId,
                               text,
                               53,
                               context.getString(R.string.photo),
                               extraA,
                               extraB,
                               timestamp,
                               mediaType,
                               true,
                               true);
      }
    }
  }

}
