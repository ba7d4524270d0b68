/*
 * Serves two callback roles for `MainActivity`, chosen by `type` for strings. Type 0 parses a JSON
 * list of chat items and posts each to the UI thread as a `ChatItemRunnable`, then stores the
 * emptied list under `chatSeenError`. Other types store the string as `displayName` and post
 * `DispatchRunnable` type 4. As a Realm success callback, it reloads the chats only when
 * `chatMode` is 1.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import db.ChatItem;
import io.realm.Realm;
import app.session.UserDataStore;
import app.tasks.DispatchRunnable;

public final class MainCallback implements UserDataStore.StringCallback, Realm.Transaction.OnSuccess {
    public final MainActivity activity;
    public final int type;

    public MainCallback(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onString(String result) {
        switch (type) {
            case 0:
                try {
                    List list = (List) activity.jsonMapper.fromJson(result, UserDataStore.chatListType);
                    // A result that parses to null becomes an empty list, so the loop is skipped
                    // and an empty list is stored.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        final ChatItem item = (ChatItem) list.get(i);
                        activity.runOnUiThread(new ChatItemRunnable(0, activity, item));
                    }
                    // Each runnable holds its own item, so clearing the list after posting is
                    // harmless. The cleared list is then serialized back, which empties the stored
                    // value.
                    list.clear();
                    activity.preferences.setString(UserDataStore.chatSeenError,
                            activity.jsonMapper.toJson(list, UserDataStore.chatListType));
                } catch (NullPointerException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;

            default:
                // `displayName` is set on the calling thread before the UI runnable is posted.
                activity.displayName = result;
                activity.runOnUiThread(new DispatchRunnable(4, activity, result));
                break;
        }
    }

    @Override
    public void onSuccess() {
        // For any other `chatMode` a successful transaction triggers no reload.
        if (activity.chatMode == 1){
            activity.loadChats(true);
        }
    }
}
