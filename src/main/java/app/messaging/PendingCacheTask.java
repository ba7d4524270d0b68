package app.messaging;

import java.util.ArrayList;
import java.util.List;

import app.session.UserDataStore;

import db.WatchEntry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.Gson;

/**
 * The four Object fields are read by onString as a Gson, a user id, a user name and a
 * UserDataStore; other argument types fail with ClassCastException.
 */
public final class PendingCacheTask implements UserDataStore.StringCallback {

  public final Object parser;
  public final String userId;
  public final Object userName;
  public final Object store;

  public PendingCacheTask(Object parser, String userId, Object userName, Object store) {
    this.parser = parser;
    this.userId = userId;
    this.userName = userName;
    this.store = store;
  }

  @Override
  public void onString(String value) {
    // Same tag-list rewrite as ListEntryUpdater, where the last match is removed. The fields are
    // read as parser, user id, user name and store.
    Gson jsonParser = (Gson) this.parser;
    String un = (String) this.userName;
    UserDataStore client = (UserDataStore) this.store;
    try {
      List<WatchEntry> tags = jsonParser.fromJson(value, UserDataStore.tagListType);
      if (tags == null) tags = new ArrayList<>();
      int matchIndex = -1;
      for (int i = 0; i < tags.size(); ++i) {
        if (tags.get(i).userId.equals(userId)) matchIndex = i;
      }
      // Remove the entry to prevent duplication.
      if (matchIndex > -1) tags.remove(matchIndex);
      WatchEntry entry = new WatchEntry();
      entry.userId = userId;
      entry.userName = un;
      tags.add(entry);
      String listString = jsonParser.toJson(tags, UserDataStore.tagListType);
      client.setString(UserDataStore.tags, listString);
    } catch (NullPointerException npe) {
      FirebaseCrashlytics.getInstance().recordException(npe);
    }
  }
}
