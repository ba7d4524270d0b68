/*
 * Serves two unrelated callbacks that share three untyped fields, and the method that runs casts
 * them to its own types. As a string callback it treats the owner as a MessagingService and looks
 * up the stored password, passing the value received, the key and the store on to
 * BanCheckCallback. As a Realm success callback it treats the fields as a chat view holder, a flag
 * and a message, and shows the message as pending only when the flag is set.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.firebase.MessagingService;

import app.session.UserDataStore;

import db.ChatMessage;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ProfileOpenCallback implements Realm.Transaction.OnSuccess, UserDataStore.StringCallback {
    public final Object owner;
    public final Object repository;
    public final Object key;

    public ProfileOpenCallback(Object owner, Object repository, Object key) {
        this.owner = owner;
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final void onString(String value) {
        MessagingService service = (MessagingService) this.owner;
        UserDataStore repository = (UserDataStore) this.repository;
        String key = (String) this.key;
        int i = MessagingService.notificationId;
        repository.getString(UserDataStore.password, new BanCheckCallback(service, value, key, repository));
    }

    @Override
    public final void onSuccess() {
        MainActivity.ChatViewHolder holder = (MainActivity.ChatViewHolder) this.owner;
        AtomicBoolean commit = (AtomicBoolean) this.repository;
        ChatMessage item = (ChatMessage) this.key;
        if (commit.get()) {
            MainActivity activity = holder.outer;
            String no = item.id;
            String sample = item.attributes;
            activity.showPending(no, sample);
        }
    }
}
