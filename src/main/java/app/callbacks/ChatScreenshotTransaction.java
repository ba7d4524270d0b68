/*
 * Records, inside one Realm transaction, that a screenshot was taken in the open chat. It creates
 * a type-5 message for the chat partner, updates that chat's summary with the screenshot label,
 * refreshes the chat list, and then hands control back to the UI thread. All chat details come
 * from the activity behind the screenshot watcher.
 */
package app.callbacks;

import model.MessageRecord;
import app.session.UserDataStore;
import app.util.SessionStore;
import com.dranenix.dranenix.R;
import com.dranenix.dranenix.activity.MainActivity;
import io.realm.Realm;

public final class ChatScreenshotTransaction implements Realm.Transaction {

    public final MainActivity.ScreenshotWatcher outer;
    public final boolean showDialog;

    @Override
    public final void execute(Realm realm) {

        // Milliseconds divided by 1000 give whole seconds; the same value stamps both the message
        // and the chat summary, so the two agree.
        final long trimmed = outer.activity.clock.getCurrentTimeMs() / 1000L;

        final MessageRecord myMsg = realm.createObject(MessageRecord.class);
        myMsg.setId(SessionStore.generateId());
        myMsg.setUserId(outer.activity.chatUserId);
        myMsg.setAlias(outer.activity.chatAlias);
        myMsg.setType(5);
        myMsg.setTimestamp(trimmed);
        // The message carries no text; the chat summary uses the localized screenshot string
        // instead.
        myMsg.setText("");
        myMsg.setState(0);

        final MainActivity mySuperMainActivity = outer.activity;
        UserDataStore.upsertChat(
                realm,
                mySuperMainActivity.chatUserId,
                mySuperMainActivity.chatAlias,
                5,
                mySuperMainActivity.context.getString(R.string.chatScreenshot),
                mySuperMainActivity.chatColor,
                mySuperMainActivity.chatGender,
                trimmed,
                0,
                false,
                false
        );

        mySuperMainActivity.refreshChats(realm);

        // This is posted to the UI thread rather than run here, so view work stays out of the
        // transaction; code 0 and showDialog select the follow-up action.
        mySuperMainActivity.runOnUiThread(new ActionRunnable(0, outer, showDialog));

    }

    public ChatScreenshotTransaction(MainActivity.ScreenshotWatcher screenshotWatcher, boolean dialog) {
        this.outer = screenshotWatcher;
        this.showDialog = dialog;
    }

}
