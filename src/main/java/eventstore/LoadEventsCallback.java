/*
 * String callback that adds a user to the blocked-profile list stored in MainActivity preferences.
 * It parses the stored JSON into ContainsEntry objects and looks for an entry whose userId equals
 * events. Only when there is no match does it append an entry with that id and context as alias
 * and write the list back under UserDataStore.blocked. An existing entry keeps its old alias.
 */
package eventstore;

import android.database.Cursor;

import com.dranenix.dranenix.activity.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks.TimestampComparator;
import app.session.UserDataStore;
import db.ContainsEntry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class LoadEventsCallback implements UserDataStore.StringCallback {
    public final Object store, context;
    public final Object events;

    public LoadEventsCallback(Object store, Serializable events, Object context) {
        this.store = store;
        this.events = events;
        this.context = context;
    }

    @Override
    public final void onString(String s) {

        final MainActivity mainActivity = (MainActivity) this.store;
        final String key = (String) this.events;
        final String value = (String) this.context;
        TimestampComparator timestampComparator = MainActivity.CHAT_COMPARATOR;
        try {
            List<ContainsEntry> list = (List<ContainsEntry>) mainActivity.jsonMapper.fromJson(s, UserDataStore.profileListType);
            // A null parse result starts an empty list, so the first entry can still be added.
            if (list == null) {
                list = new ArrayList<ContainsEntry>();
            }
            int n = -1;
            // The n == -1 condition stops the scan at the first match.
            for (int n2 = 0; n2 < list.size() && n == -1; ++n2) {
                if (list.get(n2).userId.equals(key)) {
                    n = n2;
                }
            }
            if (n == -1) {
                final ContainsEntry containsEntry = new ContainsEntry();
                containsEntry.userId = key;
                containsEntry.alias = value;
                list.add(containsEntry);
                mainActivity.preferences.setString(UserDataStore.blocked, mainActivity.jsonMapper.toJson(list, UserDataStore.profileListType));
            }
        } catch (NullPointerException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
