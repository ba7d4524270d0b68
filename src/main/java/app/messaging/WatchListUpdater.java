/*
 * Keeps a JSON-stored watch list current for one user. It reads the list, removes the user's
 * existing entry, appends a fresh entry with the given status, and writes the whole list back
 * under the tags key.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.List;

import app.session.UserDataStore;
import db.WatchEntry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class WatchListUpdater implements UserDataStore.StringCallback {
    public final Gson client;
    public final String name;
    public final String status;
    public final UserDataStore notifier;

    public WatchListUpdater(Gson client, String name, String status, UserDataStore notifier) {
        this.client = client;
        this.name = name;
        this.status = status;
        this.notifier = notifier;
    }

    @Override
    public void onString(String tags) {
        try {
            List<WatchEntry> watchEntries = client.fromJson(tags, UserDataStore.tagListType);
            if (watchEntries == null) watchEntries = new ArrayList<>();
            // Because the loop does not break, index ends at the last matching entry; earlier
            // duplicates of the same userId stay in the list.
            int index = -1;
            for (int i = 0; i < watchEntries.size(); i++) {
                if (watchEntries.get(i).userId.equals(name)) {
                    index = i;
                }
            }
            if (index > -1) {
                watchEntries.remove(index);
            }
            // The new entry always goes at the end, e.g. [a, b, c] updated for b becomes [a, c,
            // b], and a null or empty list becomes just [b].
            WatchEntry entry = new WatchEntry();
            entry.userId = name;
            entry.userName = status;
            watchEntries.add(entry);
            // The full list is serialized and stored again on every call, so the entries written
            // here replace the previous value.
            notifier.setString(UserDataStore.tags, client.toJson(watchEntries, UserDataStore.tagListType));
        } catch (NullPointerException e) {
            // A null entry field lands here, and then nothing is saved.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
