/*
 * Reacts to a photo being viewed. The transaction derives a uid from watchKey and finds the first
 * type 6 record for userId whose text contains that uid, then moves it to type 7. Only when such a
 * record exists does it upsert the chat entry as type 7 with the photo label. It then tags
 * watchIntent with watching=true and watchingWho=userId, and broadcasts watchIntent and then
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

public final class PhotoWatchTransaction implements Realm.Transaction {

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

  public PhotoWatchTransaction(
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
    // With no matching record this stays false, so nothing is upserted and neither intent is sent.
    boolean transitionRequired = false;

    // Drop the 7-character prefix and the trailing character of the key.
    String uid = watchKey.substring(7, watchKey.length() - 1);

    // With watchKey "abcdefgXYZ1", substring(7, 10) gives "XYZ". A key shorter than 8 characters
    // makes substring throw.
    RealmQuery<MessageRecord> mrQuery = realm.where(MessageRecord.class);
    mrQuery.equalTo("i", userId);
    mrQuery.equalTo("type", 6);
    // This is a substring test, so the uid only has to appear somewhere in text, and findFirst
    // takes one record if several match.
    mrQuery.contains("text", uid);
    MessageRecord mr = mrQuery.findFirst();
    if (mr != null) {
      mr.setType(7);
      transitionRequired = true;
    }
    if (transitionRequired) {
      chatService.upsertChat(realm,
                             userId,
                             text,
                             7,
                             context.getString(R.string.photo),
                             "",
                             "",
                             timestamp,
                             mediaType,
                             false,
                             true);
      // The extras are put on the caller's Intent object itself, so it still carries them after
      // this transaction.
      watchIntent.putExtra("watching", true);
      watchIntent.putExtra("watchingWho", userId);
      launcher.sendBroadcast(watchIntent);
      // Sent after watchIntent, and only on the path where a record changed type.
      launcher.sendBroadcast(chatIntent);
    }
  }
}
