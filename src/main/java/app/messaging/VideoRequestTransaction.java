/*
 * Stores an incoming video once per uid. If no MessageRecord has this uid, the transaction creates
 * one of type 57 with the media and thumbnail fields, then upserts the sender's chat entry as type
 * 57 with the video label. Unlike the photo path, the chat type does not depend on mediaPath. An
 * existing uid leaves both the records and the chat list untouched.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;

import model.MessageRecord;

import app.session.UserDataStore;

import io.realm.RealmQuery;
import io.realm.Realm;

public final class VideoRequestTransaction implements Realm.Transaction {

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

  public VideoRequestTransaction(String uid,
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
    // The uid is the duplicate check, so a repeated delivery creates no second record and no
    // second chat update.
    if (mr == null) {
      MessageRecord mrr = realm.createObject(MessageRecord.class);
      mrr.setUid(uid);
      mrr.setUserId(userId);
      mrr.setText(text);
      mrr.setTimestamp(timestamp);
      mrr.setMediaPath(mediaPath);
      mrr.setMediaType(mediaType);
      mrr.setThumbPath(thumbPath);
      // The record and the chat entry share type 57, and the two must stay equal so that they
      // describe the same event.
      mrr.setType(57);
      // Both flags are fixed at true rather than taken from a seen argument.
      chatService.upsertChat(realm,
                             userId,
                             text,
                             57,
                             context.getString(R.string.video),
                             extraA,
                             extraB,
                             timestamp,
                             mediaType,
                             true,
                             true);
    }
  }

}
