/*
 * Reacts to a video being viewed. The transaction derives a uid from watchKey and finds the first
 * type 55 record for userId whose text contains it, then moves that record to type 56. Only when a
 * record changed does it upsert the chat entry as type 56 with the video label. It then adds
 * watching=true and watchingWho=userId to watchIntent, and broadcasts watchIntent and then
 * chatIntent.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;

import com.dranenix.dranenix.R;

import model.MessageRecord;

import app.session.UserDataStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.realm.RealmQuery;
import io.realm.Realm;

public final class VideoWatchTransaction implements Realm.Transaction {

  public final UserDataStore chatService;
  public final String userId;
  public final String watchKey;
  public final String text;
  public final Context context;
  public final long timestamp;
  public final int mediaType;
  public final Intent watchIntent;
  public final LocalBroadcastManager launcher;
  public final Intent chatIntent;

  public VideoWatchTransaction(
      UserDataStore chatService,
      String userId,
      String watchKey,
      String text,
      Context context,
      long timestamp,
      int mediaType,
      Intent watchIntent,
      LocalBroadcastManager launcher,
      Intent chatIntent) {
    this.chatService = chatService;
    this.userId = userId;
    this.watchKey = watchKey;
    this.text = text;
    this.context = context;
    this.timestamp = timestamp;
    this.mediaType = mediaType;
    this.watchIntent = watchIntent;
    this.launcher = launcher;
    this.chatIntent = chatIntent;
  }

  @Override
  public void execute(Realm realm) {
    // Stays false when no record matches, so no upsert and no broadcast happen.
    boolean transitionRequired = false;

    // Drop the 7-character prefix and the trailing character of the key.
    String uid = watchKey.substring(7, watchKey.length() - 1);

    // With watchKey "abcdefgXYZ1", substring(7, 10) gives "XYZ". A key shorter than 8 characters
    // makes substring throw.
    RealmQuery<MessageRecord> mrQuery = realm.where(MessageRecord.class);
    mrQuery.equalTo("i", userId);
    mrQuery.equalTo("type", 55);
    // This is a substring test on text, and findFirst changes only one record even if several
    // contain the uid.
    mrQuery.contains("text", uid);
    MessageRecord mr = mrQuery.findFirst();
    if (mr != null) {
      mr.setType(56);
      transitionRequired = true;
    }
    if (transitionRequired) {
      chatService.upsertChat(realm,
                             userId,
                             text,
                             56,
                             context.getString(R.string.video),
                             "",
                             "",
                             timestamp,
                             mediaType,
                             false,
                             true);
      // These extras modify the caller's Intent object, which keeps them after the call.
      watchIntent.putExtra("watching", true);
      watchIntent.putExtra("watchingWho", userId);
      launcher.sendBroadcast(watchIntent);
      // Sent after watchIntent, and only when a record changed type.
      launcher.sendBroadcast(chatIntent);
    }
  }

}
