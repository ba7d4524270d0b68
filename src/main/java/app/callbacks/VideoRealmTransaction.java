/*
 * Stores a sent video in one Realm transaction. It upserts the chat summary with type 54 and the
 * localized video label, then creates the matching type-54 message. It joins four text parts into
 * the message text, attaches the thumb, and refreshes the chat list within the same transaction.
 * Each field takes the constructor argument at the same position.
 */
package app.callbacks;

import model.MessageRecord;
import app.session.UserDataStore;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import io.realm.Realm;

public final class VideoRealmTransaction implements Realm.Transaction {

    public final long timestamp;
    public final MainActivity activity;
    public final String id;
    public final String sender;
    public final String recipient;
    public final String url;
    public final String messageId;
    public final String prefix;
    public final String title;
    public final String artist;
    public final String suffix;
    public final String thumb;

    @Override
    public final void execute(Realm realm) {


        // The chat summary is written with the same timestamp as the message, so the two agree.
        UserDataStore.upsertChat(realm, id, sender, 54, activity.context.getString(R.string.video), recipient, url, timestamp, 0, false, false);

        final MessageRecord myMsg = realm.createObject(MessageRecord.class);
        myMsg.setId(messageId);
        myMsg.setUserId(id);
        myMsg.setAlias(sender);
        myMsg.setType(54);
        myMsg.setTimestamp(timestamp);

        // Parts are joined with single spaces: "a", "b", "c", "d" gives "a b c d", and a null part
        // appears as the text null.
        final StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(" ");
        builder.append(title);
        builder.append(" ");
        builder.append(artist);
        builder.append(" ");
        builder.append(suffix);
        myMsg.setText(builder.toString());

        myMsg.setState(0);

        // If the setter rejects the thumb with IllegalArgumentException, the thumb is skipped and
        // the message is still kept without it.
        try {
            myMsg.setThumb(thumb);
        } catch (IllegalArgumentException ignored) {
        }

        // The refresh runs on the same realm, after both writes.
        activity.refreshChats(realm);

    }

    public VideoRealmTransaction(long timestamp, MainActivity mainActivity, String sid, String rcp, String sendDuration, String link, String msgId, String img, String text, String lang, String provider, String color) {
        this.timestamp = timestamp;
        this.activity = mainActivity;
        this.id = sid;
        this.sender = rcp;
        this.recipient = sendDuration;
        this.url = link;
        this.messageId = msgId;
        this.prefix = img;
        this.title = text;
        this.artist = lang;
        this.suffix = provider;
        this.thumb = color;
    }

}
