/*
 * Serves as two Realm hooks that share three untyped slots, whose meaning depends on the method
 * used. As a transaction, the slots are a chat-user callback, a user id and a string, and the
 * transaction replaces that user's chat with a deleted-account placeholder. As a success listener,
 * they are the main activity, a flag and a message, and a message is sent after commit when the
 * flag is set.
 */
package com.applovin.exoplayer2.a;

import app.callbacks.TimestampComparator;
import app.callbacks.UiTask;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import db.ChatMessage;
import app.session.UserDataStore;

import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;

public final class p0_2 implements Realm.Transaction.OnSuccess, Realm.Transaction {

    public final Object c;

    public final Object d;

    public final Object e;

    public p0_2(Object obj, Object obj2, Object obj3) {
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    /**
     * Runs inside a write transaction. It upserts the chat row with the deleted-account text in
     * both text arguments and fixed defaults, drops the conversation from the activity and posts a
     * UI task. It then refreshes chats from this same realm instance, so the refresh sees the
     * pending row.
     */
    @Override
    public final void execute(Realm realm) {
        MainActivity.ChatUserCallback callback = (MainActivity.ChatUserCallback) this.c;
        String userId = (String) this.d;
        String str2 = (String) this.e;
        MainActivity mainActivity = callback.outer;
        UserDataStore userDataStore = mainActivity.preferences;
        String string = mainActivity.getString(R.string.deletedAccount);
        String string2 = callback.outer.getString(R.string.deletedAccount);
        userDataStore.getClass();
        UserDataStore.upsertChat(realm, userId, string, 60, string2, "N", str2, 0L, 0, false, false);
        callback.outer.removeConversation(userId);
        callback.outer.runOnUiThread(new UiTask(callback, 1));
        callback.outer.refreshChats(realm);
    }

    /**
     * Realm calls this only after the transaction commits, so the send follows the stored write.
     * The flag alone decides whether anything is sent.
     */
    @Override
    public final void onSuccess() {
        MainActivity mainActivity = (MainActivity) this.c;
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.d;
        ChatMessage chatMessage = (ChatMessage) this.e;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.getClass();
        if (atomicBoolean.get()) {
            mainActivity.sendMessage(chatMessage.userId, chatMessage.messageId);
        }
    }
}
