/*
 * Records that the current user listened to an audio message from userId. The transaction finds
 * that user's pending record whose name starts with the same first word as displayName, searching
 * type 19 records first and then type 25 records. It moves the first match one step on, 19 to 20
 * or 25 to 26. Only when a record moved does it upsert the chat entry with the listenAudio label,
 * using type 26 while the shared watching flag is true and 20 otherwise.
 */
package app.messaging;

import android.content.Context;

import com.dranenix.dranenix.R;

import model.MessageRecord;

import app.session.UserDataStore;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.atomic.AtomicReference;

public final class AudioListenMatchTransaction implements Realm.Transaction {

  public final UserDataStore chatService;
  public final String userId;
  public final String displayName;
  /**
   * Read once per execute and unboxed as a boolean, so it must hold a Boolean; a null value throws
   * NullPointerException.
   */
  public final AtomicReference watching;
  public final String text;
  public final Context context;
  public final long timestamp;
  public final int mediaType;

  public AudioListenMatchTransaction(UserDataStore chatService,
                                     String userId,
                                     String displayName,
                                     AtomicReference watching,
                                     String text,
                                     Context context,
                                     long timestamp,
                                     int mediaType) {
    this.chatService = chatService;
    this.userId = userId;
    this.displayName = displayName;
    this.watching = watching;
    this.text = text;
    this.context = context;
    this.timestamp = timestamp;
    this.mediaType = mediaType;
  }

  @Override
  public void execute(Realm realm) {

    // Becomes true only when a record's type changes, and it gates both the fallback search and
    // the chat upsert.
    boolean transitionRequired = false;

    // Only ds[0] is compared, so "Ana Lopez" matches a record named "Ana Ruiz". A displayName made
    // only of spaces splits to an empty array, and ds[0] then throws.
    String[] ds = displayName.split(" ");

    RealmQuery<MessageRecord> mrQuery = realm.where(MessageRecord.class);
    // Records are filtered on the "i" field against userId.
    mrQuery.equalTo("i", userId);
    mrQuery.equalTo("type", 19);
    RealmResults<MessageRecord> messageRecords = mrQuery.findAll();

    // The break keeps the change to the first matching record; later matches keep type 19.
    for (MessageRecord mr : messageRecords) {
      String name = mr.getName();
      String[] nnn = name.split(" ");
      if (nnn[0].equals(ds[0])) {
        transitionRequired = true;
        mr.setType(20);
        break;
      }
    }

    // Fall back to records that are still waiting.
    if (!transitionRequired) {
      // A new query is needed because the first one already carries the type 19 filter, and adding
      // type 25 to it would match nothing.
      mrQuery = realm.where(MessageRecord.class);
      mrQuery.equalTo("i", userId);
      mrQuery.equalTo("type", 25);
      messageRecords = mrQuery.findAll();

      for (MessageRecord mr : messageRecords) {
        String name = mr.getName();
        String[] nnn = name.split(" ");
        if (nnn[0].equals(ds[0])) {
          transitionRequired = true;
          mr.setType(26);
          break;
        }
      }
    }

    // With no match in either search, no record changes and the chat list is not touched.
    if (transitionRequired) {
      // The two calls differ only in the chat type, 26 or 20; both pass empty extras.
      if ((boolean) watching.get()) {
        chatService.upsertChat(realm,
                               userId,
                               text,
                               26,
                               context.getString(R.string.listenAudio),
                               "",
                               "",
                               timestamp,
                               mediaType,
                               false,
                               true);
      } else {
        chatService.upsertChat(realm,
                               userId,
                               text,
                               20,
                               context.getString(R.string.listenAudio),
                               "",
                               "",
                               timestamp,
                               mediaType,
                               false,
                               true);
      }
    }
  }

}
