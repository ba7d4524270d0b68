/*
 * Realm transaction that turns a message into a video entry. It finds the first `MessageRecord`
 * with the given `uid`, sets its type to 55, and gives it text built from five fields. It then
 * upserts the chat entry with type 55 and the localized "video" label, and refreshes the chat list
 * through the same realm.
 */
package app.callbacks;

import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;
import io.realm.RealmQuery;
import model.MessageRecord;
import app.session.UserDataStore;

public final class VideoRecordTransaction implements Realm.Transaction {
    public final StickerUploadCallback task;
    public final String uid;
    public final String name;
    public final String context;
    public final String region;
    public final String tagLine;
    public final String extraLine;
    public final String title;
    public final String subtitle;
    public final String pageUrl;
    public final String imageUrl;
    public final long timestamp;

    public VideoRecordTransaction(StickerUploadCallback task, String uid, String name, String context, String region, String tagLine, String extraLine, String title, String subtitle, String pageUrl, String imageUrl, long timestamp) {
        this.task = task;
        this.uid = uid;
        this.name = name;
        this.context = context;
        this.region = region;
        this.tagLine = tagLine;
        this.extraLine = extraLine;
        this.title = title;
        this.subtitle = subtitle;
        this.pageUrl = pageUrl;
        this.imageUrl = imageUrl;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(Realm realm) {
        final RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("uid", this.uid);
        // `findFirst` returns null when no record has this `uid`.
        final MessageRecord message = (MessageRecord) query.findFirst();
        // With no matching record, only the message update is skipped; the chat upsert below still
        // runs.
        if (message != null) {
            message.setType(55);
            // Fields are joined with single spaces: name "A", context "B", region "C", tagLine "D"
            // and extraLine "E" give "A B C D E". `StringBuilder` writes a null field as "null".
            final StringBuilder builder = new StringBuilder();
            builder.append(this.name);
            builder.append(" ");
            builder.append(this.context);
            builder.append(" ").append(this.region).append(" ").append(this.tagLine);
            message.setText(builder.append(" ").append(this.extraLine).toString());
        }
        final MainActivity activity = this.task.activity;
        final String videoLabel = activity.context.getString(R.string.video);
        // The chat entry reuses type 55 and shows the localized "video" string.
        UserDataStore.upsertChat(realm, this.title, this.subtitle, 55, videoLabel, this.pageUrl, this.imageUrl,
            this.timestamp, 0, false, false);
        // `refreshChats` gets this transaction's realm, so it runs inside the same transaction.
        this.task.activity.refreshChats(realm);
    }
}
