package app.callbacks;

import app.session.UserDataStore;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.others.RichEditText;
import db.AudioEntry;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored list of failed audio sends and resends them; as a Realm transaction it
 * refreshes the chat list.
 */
public final class MainActivityCallbacks implements UserDataStore.StringCallback, RichEditText.TextListener, Realm.Transaction {

    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onString(String payload) {

        List<AudioEntry> retry;

        try {

            retry = (List<AudioEntry>) activity.jsonMapper.fromJson(payload, UserDataStore.audioListType);

            // A null parse result is treated as an empty list, so the stored value is still
            // rewritten.
            if (retry == null) {
                retry = new ArrayList<>();
            }

            // resend every stored audio item, then clear the stored list
            for (int i = 0; i < retry.size(); i++) {

                final AudioEntry audio = retry.get(i);
                activity.runOnUiThread(new j1.r(2, activity, audio));

            }

            retry.clear();
            activity.preferences.setString(UserDataStore.audioError, activity.jsonMapper.toJson(retry, UserDataStore.audioListType));

        } catch (NullPointerException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Override
    public final void execute(Realm realm) {

        activity.refreshChats(realm);

    }

    /**
     * An image the keyboard commits into the message input (GIF or sticker): when the keyboard
     * gives its web link, it is sent in the open chat like a GIF picked from the GIF panel.
     */
    @Override
    public final void onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat inputContentInfo, int flags, android.os.Bundle opts) {
        if (inputContentInfo.getLinkUri() != null) {
            activity.onGifClick(inputContentInfo.getLinkUri().toString());
        }
    }

}
