/*
 * Runs inside a Realm write transaction after an upload reply to update the local chat list and
 * one stored message; the constructor used fixes which. Kind 0, built from a
 * StickerUploadCallback, records an error entry for the chat and sets the matching message to type
 * 59. Kind 1, built from an UploadCallbackAlt, records a reaction entry and sets the matching
 * message to type 40. Both end by having the owner's activity refresh its chats with the same
 * realm.
 */
package app.callbacks;

import com.dranenix.dranenix.R;

import app.session.UserDataStore;
import okhttp3.Callback;
import io.realm.Realm;
import io.realm.RealmQuery;
import model.MessageRecord;

/**
 * A {@link Realm.Transaction} that records either a failed message or a reaction,
 * selected by the {@code kind} field.
 */
public final class RealmReactionTransaction implements Realm.Transaction {

  public final int kind;
  /**
   * Held as the common Callback type; execute casts it back by kind, and the two constructors set
   * kind and owner together so they always agree.
   */
  public final Callback owner;
  public final String id;
  public final String name;
  public final String text;
  public final String imagePath;
  public final String uid;
  public final long timestamp;

  /**
   * Sets kind 0. Here uid comes before timestamp, the reverse of the UploadCallbackAlt constructor.
   */
  public RealmReactionTransaction(
      StickerUploadCallback owner,
      String id,
      String name,
      String text,
      String imagePath,
      String uid,
      long timestamp) {
    this.kind = 0;
    this.owner = owner;
    this.id = id;
    this.name = name;
    this.text = text;
    this.imagePath = imagePath;
    this.uid = uid;
    this.timestamp = timestamp;
  }

  public RealmReactionTransaction(
      UploadCallbackAlt owner,
      String id,
      String name,
      String text,
      String imagePath,
      long timestamp,
      String uid) {
    this.kind = 1;
    this.owner = owner;
    this.id = id;
    this.name = name;
    this.text = text;
    this.imagePath = imagePath;
    this.timestamp = timestamp;
    this.uid = uid;
  }

  @Override
  public void execute(Realm realm) {
    switch (kind) {
      case 0: {
        // StickerUploadCallback: mark the message as failed and update the chat
        StickerUploadCallback p = (StickerUploadCallback) owner;
        RealmQuery query = realm.where(MessageRecord.class);
        // Kind 0 looks the message up by the id field, kind 1 by uid; a missing record only skips
        // the type change, and the chat entry is still written.
        query.equalTo("uid", id);
        MessageRecord record = (MessageRecord) query.findFirst();
        if (record != null) {
          record.setType(59);
        }
        String errorStr = p.activity.context.getString(R.string.error);
        UserDataStore.upsertChat(
            realm, name, text, 59, errorStr, imagePath, uid, timestamp, 0, false, false);
        p.activity.refreshChats(realm);
        break;
      }
      default: {
        // UploadCallbackAlt: reaction upsert
        UploadCallbackAlt p = (UploadCallbackAlt) owner;
        String reactionLabel = p.activity.context.getString(R.string.reaction);
        UserDataStore.upsertChat(
            realm, id, name, 40, reactionLabel, text, imagePath, timestamp, 0, false, false);
        RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("uid", uid);
        MessageRecord rec = (MessageRecord) query.findFirst();
        if (rec != null) {
          rec.setType(40);
        }
        p.activity.refreshChats(realm);
        break;
      }
    }
  }
}
