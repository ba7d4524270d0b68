/*
 * Receives a stored JSON list and parses it with the activity's Gson into RecentItem objects. It
 * appends one item built from the two constructor values and writes the list back under the
 * UserDataStore.photoError key. The same audioListType is used for reading and writing, so the
 * stored shape round-trips.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.RecentItem;
import app.session.UserDataStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class RecentItemSaveCallback implements UserDataStore.StringCallback {
    public final MainActivity activity;
    public final String firstValue;
    public final String secondValue;

    public RecentItemSaveCallback(MainActivity activity, String firstValue, String secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onString(String json) {

        try {
            Gson jsonMapper = activity.jsonMapper;
            Type listType = UserDataStore.audioListType;
            List<RecentItem> recentItems = (List<RecentItem>) jsonMapper.fromJson(json, listType);
            // A null parse result starts a new list, so the first save creates a one-item list.
            if (recentItems == null) {
                recentItems = new ArrayList<>();
            }
            RecentItem recent = new RecentItem();
            recent.key = firstValue;
            recent.value = secondValue;
            // No duplicate check is made, so saving the same pair twice stores it twice.
            recentItems.add(recent);
            UserDataStore preferences = activity.preferences;
            preferences.setString(UserDataStore.photoError, jsonMapper.toJson(recentItems, listType));
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
