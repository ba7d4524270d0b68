/*
 * Shared holder for two callbacks whose untyped fields mean different things. For onString, obj1
 * is a MainActivity and obj2 a CountDownLatch; for onSuccess, obj1 is a MainActivity.Callback and
 * obj2 a ChatMessage.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import db.ChatMessage;

import java.util.concurrent.CountDownLatch;

public final class MainLoadCallback implements UserDataStore.StringCallback, io.realm.Realm.Transaction.OnSuccess {
    //Final vars
    public final Object obj1;
    public final Object obj2;

    @Override
    public void onString(final String string) {
        MainActivity activity = (MainActivity) obj1;
        CountDownLatch latch = (CountDownLatch) obj2;
        activity.authToken = string;
        // Counting down after the token is stored lets a thread blocked on the latch resume with
        // authToken already set.
        latch.countDown();
    }

    @Override
    public void onSuccess() {
        // If the object pair passed in has the wrong types, these casts throw ClassCastException
        // when the callback fires.
        MainActivity.Callback callback = (MainActivity.Callback) obj1;
        ChatMessage chatMessage = (ChatMessage) obj2;
        //Success! Now notify the outer class
        callback.outer.sendChatMessage(chatMessage.id, chatMessage.text);
    }

    public MainLoadCallback(
            final Object object1,
            final Object object2
    ) {
        this.obj1 = object1;
        this.obj2 = object2;
    }
}
