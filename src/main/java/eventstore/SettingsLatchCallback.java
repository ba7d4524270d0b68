/*
 * onInt stores the received value as the SettingsActivity's maxAge and then releases the latch, so
 * a thread waiting on it sees the new value. onSuccess runs after a Realm transaction commits and
 * sends the ChatMessage's id and content through MainActivity.sendChatMessage.
 */
package eventstore;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import io.realm.Realm;

import java.util.concurrent.CountDownLatch;

import app.callbacks.TimestampComparator;
import app.session.UserDataStore;
import db.ChatMessage;

/**
 * One class serving two roles; what target and data hold depends on which callback is invoked.
 */
public final class SettingsLatchCallback implements Realm.Transaction.OnSuccess, UserDataStore.IntCallback {
    public final Object target, data;

    public SettingsLatchCallback(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onInt(int i) {
        SettingsActivity settingsActivity = (SettingsActivity) target;
        CountDownLatch latch = (CountDownLatch) data;
        // The value is assigned before countDown. Reversing the order would let the waiting thread
        // resume and read the old maxAge.
        settingsActivity.maxAge = i;
        latch.countDown();
    }

    @Override
    public final void onSuccess() {
        MainActivity mainActivity = (MainActivity) target;
        ChatMessage chatMessage = (ChatMessage) data;
        TimestampComparator timestampComparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.sendChatMessage(chatMessage.id, chatMessage.content);
    }
}
