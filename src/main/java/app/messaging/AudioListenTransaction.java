/*
 * Stores an incoming audio message once per uid. If no MessageRecord has this uid, it upserts the
 * sender's chat entry as type 21 with the listenAudio label, creates a MessageRecord with the
 * message's text, timestamp and media fields, and broadcasts the caller's intent. If a record with
 * this uid already exists, nothing is written and nothing is broadcast, so a repeated delivery has
 * no effect.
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

import java.util.concurrent.atomic.AtomicReference;

public final class AudioListenTransaction implements Realm.Transaction {

  public final String uid;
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
  public final String thumbPath;
  /**
   * Unboxed inside execute, so it must hold a Boolean; null throws NullPointerException.
   */
  public final AtomicReference watching;
  public final LocalBroadcastManager launcher;
  public final Intent intent;

  public AudioListenTransaction(String uid,
                                UserDataStore chatService,
                                String userId,
                                String text,
                                Context context,
                                String extraA,
                                String extraB,
                                long timestamp,
                                int mediaType,
                                boolean seen,
                                String mediaPath,
                                String thumbPath,
                                AtomicReference watching,
                                LocalBroadcastManager launcher,
                                Intent intent) {
    this.uid = uid;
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
    this.thumbPath = thumbPath;
    this.watching = watching;
    this.launcher = launcher;
    this.intent = intent;
  }

  @Override
  public void execute(Realm realm) {
    RealmQuery<MessageRecord> mrQuery = realm.where(MessageRecord.class);
    mrQuery.equalTo("uid", uid);
    MessageRecord result = mrQuery.findFirst();
    // The uid is the duplicate check: only the first delivery of a uid reaches the code below.
    if (result == null) {
      // The chat entry always gets type 21 here, whatever the watching flag says; only the record
      // below depends on it.
      chatService.upsertChat(realm,
                             userId,
                             text,
                             21,
                             context.getString(R.string.listenAudio),
                             extraA,
                             extraB,
                             timestamp,
                             mediaType,
                             !seen,
                             true);
      MessageRecord mr = realm.createObject(MessageRecord.class);
      mr.setUid(uid);
      mr.setUserId(userId);
      mr.setText(text);
      mr.setTimestamp(timestamp);
      mr.setMediaPath(mediaPath);
      mr.setMediaType(mediaType);
      mr.setThumbPath(thumbPath);
      boolean chatting = (boolean) watching.get();
      // For example, a message that arrives while watching holds true is stored as type 27 but
      // listed in the chat as type 21.
      mr.setType(chatting ? 27 : 21);
      // Sent only on the path that created a record, so a duplicate uid triggers no broadcast.
      launcher.sendBroadcast(intent);
    }
  }

}
