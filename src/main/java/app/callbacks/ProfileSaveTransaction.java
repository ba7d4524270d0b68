package app.callbacks;

import model.MessageRecord;
import app.session.UserDataStore;
import app.util.SessionStore;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

/** Stores a new record and its conversation entry inside a Realm transaction */
public final class ProfileSaveTransaction implements Realm.Transaction {
    public final MainActivity activity;
    public final String nickname;
    public final String email;
    public final String city;
    public final String region;
    public final String avatarUrl;
    public final long birthday;
    public final String bio;
    public final String tag;

    /**
     * birthday comes first in the parameter list, ahead of activity.
     */
    public ProfileSaveTransaction(
        final long birthday, final MainActivity activity, final String nickname, final String email,
        final String city, final String region, final String avatarUrl, final String bio, final String tag
    ) {
        this.activity = activity;
        this.nickname = nickname;
        this.email = email;
        this.city = city;
        this.region = region;
        this.avatarUrl = avatarUrl;
        this.birthday = birthday;
        this.bio = bio;
        this.tag = tag;
    }

    /**
     * Runs inside a Realm transaction. The conversation entry and the record below commit
     * together, or not at all if execute throws.
     */
    @Override public final void execute(Realm realm) {

        // Type 13 matches the record below. birthday is passed in the time position.
        UserDataStore.upsertChat(realm, nickname, email, 13, city, region, avatarUrl, birthday, 0, false, false);

        MessageRecord record = realm.createObject(MessageRecord.class);
        record.setId(SessionStore.generateId());
        record.setNickname(nickname);
        record.setEmail(email);
        record.setType(13);
        // The record's time is the birthday value.
        record.setTime(birthday);
        record.setBio(bio);
        record.setState(0);
        // A rejected tag leaves the record untagged, but it is still stored.
        try {
            record.setTag(tag);
        } catch(IllegalArgumentException e) {
            /* Ignored */
        }

        activity.runOnUiThread(new MainPermissionRunnable(activity, 0));
        // refreshChats gets this transaction's realm, so it reads the rows written above.
        activity.refreshChats(realm);
    }
}
