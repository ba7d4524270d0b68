/*
 * One class serves two unrelated callbacks, chosen by constructor. The fields are typed Object and
 * cast back in whichever callback method runs, so each constructor must be paired with its own
 * method. With the MainActivity constructor, onSuccess queues a VideoDurationTask on the
 * activity's background executor unless the activity is blocked. With the Gson constructor,
 * onString parses a JSON tag list, replaces any entry for the key and writes the list back to the
 * data store.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import db.ChatMessage;
import db.WatchEntry;
import app.session.UserDataStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

/**
 * Callback with two uses: after a Realm transaction succeeds it starts a background task,
 * and as a string callback it stores a tag value in the user data store.
 */
public final class ResponseHandler
        implements io.realm.Realm.Transaction.OnSuccess, UserDataStore.StringCallback {
    public final Object target;
    public final Object source;
    public final String key;
    public final String value;

    public ResponseHandler(MainActivity activity, ChatMessage chatMessage, String appKey, String deviceId) {
        this.target = activity;
        this.source = chatMessage;
        this.key = appKey;
        this.value = deviceId;
    }

    public ResponseHandler(Gson p, String tags, String value, UserDataStore dataStore) {
        this.target = p;
        this.key = tags;
        this.value = value;
        this.source = dataStore;
    }

    @Override
    public final void onSuccess() {
        // These casts throw ClassCastException if this object was built with the Gson constructor.
        MainActivity activity = (MainActivity) target;
        ChatMessage chatMessage = (ChatMessage) source;
        String appKey = key;
        String deviceId = value;
        if(!activity.blocked) {
            VideoDurationTask runnable = new VideoDurationTask(activity, chatMessage, appKey, deviceId);
            try {
                // A rejected task, e.g. after the executor has shut down, is dropped without
                // notice.
                activity.backgroundExecutor.execute(runnable);
            } catch (RejectedExecutionException ignore) {

            }
        }
    }

    @Override
    public final void onString(String string) {
        Gson p = (Gson) target;
        String tags = key;
        String value = this.value;
        UserDataStore dataStore = (UserDataStore) source;
        List<WatchEntry> tagsList = null;
        try {
            // A null parse result starts an empty list instead.
            tagsList = p.fromJson(string, UserDataStore.tagListType);
            if (tagsList == null) {
                tagsList = new ArrayList<>();
            }
            // pos keeps the last index whose userId equals the key. For example, ids x, k, k with
            // key k give pos 2, so only that entry is removed and the earlier duplicate stays.
            int pos = -1;

            // replace an existing entry with the same key
            for (int i = 0; i < tagsList.size(); i++){
                if(tagsList.get(i).userId.equals(tags)){
                    pos = i;
                }
            }
            if(pos > -1){
                tagsList.remove(pos);
            }
            // The new entry is appended at the end, so an updated key moves to the end of the
            // list.
            WatchEntry watchTag = new WatchEntry();
            watchTag.userId = tags;
            watchTag.userName = value;
            tagsList.add(watchTag);
            dataStore.setString(UserDataStore.tags, p.toJson(tagsList, UserDataStore.tagListType));
        }catch(NullPointerException n){
            FirebaseCrashlytics.getInstance().recordException(n);
        }
    }
}
