/*
 * A single target c is cast differently for each interface. It is a preferences key for the Rx
 * mapping function, the profile activity for back presses in its text input, a chat message for a
 * delete transaction, the main activity for a sticker JSON string, and a request callback for
 * commit success. Each instance works only through the method that matches its constructor
 * argument.
 */
package com.applovin.exoplayer2.a;

import app.callbacks.MainRequestCallback;
import app.callbacks.ProfileLoadTimerAlt;
import app.callbacks.TimestampComparator;
import com.dranenix.dranenix.activity.FullProfileActivity;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.EditTextBackEvent;
import db.ChatMessage;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.datastore.preferences.core.Preferences;

import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.List;

import model.MessageRecord;
import app.session.UserDataStore;

public final class r0_2 implements Function, EditTextBackEvent.OnBackPressedListener,
        UserDataStore.StringCallback, Realm.Transaction, Realm.Transaction.OnSuccess {

    public final Object c;

    public r0_2(Object obj) {
        this.c = obj;
    }

    /**
     * Looks up the stored key in the emitted Preferences snapshot. An absent key yields null, and
     * a value of another type fails the Boolean cast.
     */
    @Override
    public Object apply(Object obj) {
        Preferences.Key key = (Preferences.Key) this.c;
        Preferences prefs = (Preferences) obj;
        return (Boolean) prefs.get(key);
    }

    /**
     * Clears the input focus, then restarts the story timer only when a story is selected (index 0
     * or more) and no timer is running. The first timer argument is 1000 split evenly across the
     * stories; the second is the selected index's offset on the same scale. With 4 stories and
     * index 2 they are 250 and 500. With 3 stories and index 1, integer division gives 333 and
     * 333.
     */
    @Override
    public void onBackPressed() {
        FullProfileActivity fullProfileActivity = (FullProfileActivity) this.c;
        fullProfileActivity.binding.textInput.clearFocus();
        if (fullProfileActivity.selectedStory <= -1 || fullProfileActivity.storySwipeTimer != null) {
            return;
        }
        long size = 1000 / fullProfileActivity.stories.size();
        long delay = fullProfileActivity.selectedStory * 1000L / fullProfileActivity.stories.size();
        fullProfileActivity.storySwipeTimer = new ProfileLoadTimerAlt(fullProfileActivity, size, delay).start();
    }

    /**
     * Deletes only the first record of type 24 that matches the message's user id, message id and
     * time. When nothing matches, the realm is left unchanged.
     */
    @Override
    public void execute(Realm realm) {
        ChatMessage message = (ChatMessage) this.c;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        RealmQuery query = realm.where(MessageRecord.class);
        query.equalTo("i", message.userId);
        query.equalTo("m", message.messageId);
        query.equalTo("type", 24);
        query.equalTo("time", message.time);
        RealmObject msg = (MessageRecord) query.findFirst();
        if (msg != null) {
            msg.deleteFromRealm();
        }
    }

    /**
     * Parses the string as a sticker list and posts it to the UI thread only when it is non-null.
     * A NullPointerException during parsing is reported to Crashlytics rather than thrown.
     */
    @Override
    public void onString(String str) {
        MainActivity mainActivity = (MainActivity) this.c;
        TimestampComparator comparator = MainActivity.CHAT_COMPARATOR;
        mainActivity.getClass();
        try {
            List list = (List) mainActivity.jsonMapper.fromJson(str, UserDataStore.stickerListType);
            if (list != null) {
                mainActivity.runOnUiThread(new y1.f0_2(5, mainActivity, list));
            }
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs after commit and closes the activity's realm only when that activity is already
     * destroyed.
     */
    @Override
    public void onSuccess() {
        MainRequestCallback callback = (MainRequestCallback) this.c;
        if (callback.activity.isDestroyed()) {
            callback.activity.realm.close();
        }
    }

}
