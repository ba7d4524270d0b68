/*
 * Rewrites the stored tags list so that userId appears exactly once, at the end. It parses the
 * received JSON into WatchEntry items, drops the last entry with this userId, appends a new entry
 * with userId and userName, and saves the JSON under UserDataStore.tags. A NullPointerException,
 * for example from an entry without a userId, is reported to Crashlytics, and if it is thrown
 * before setString nothing is saved.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.List;

import app.session.UserDataStore;

import db.WatchEntry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.Gson;

public final class ListEntryUpdater implements UserDataStore.StringCallback {

  public final Gson jsonMapper;
  public final String userId;
  public final String userName;
  public final UserDataStore chatService;

  public ListEntryUpdater(Gson jsonMapper,
                          String userId,
                          String userName,
                          UserDataStore chatService) {
    this.jsonMapper = jsonMapper;
    this.userId = userId;
    this.userName = userName;
    this.chatService = chatService;
  }

  @Override
  public void onString(String value) {
    try {
      List<WatchEntry> tags = jsonMapper.fromJson(value, UserDataStore.tagListType);
      // Gson returns null for null or empty input, so the list then starts empty.
      if (tags == null) tags = new ArrayList<>();
      int matchIndex = -1;
      // There is no break, so matchIndex ends on the last match: [A,B,A] for A removes index 2.
      for (int i = 0; i < tags.size(); ++i) {
        if (tags.get(i).userId.equals(userId)) matchIndex = i;
      }
      // Remove the entry to prevent duplication.
      if (matchIndex > -1)
        tags.remove(matchIndex);
      WatchEntry entry = new WatchEntry();
      entry.userId = userId;
      entry.userName = userName;
      // Appending moves the user to the end: [A,B,C] updated with B becomes [A,C,B].
      tags.add(entry);
      String listString = jsonMapper.toJson(tags, UserDataStore.tagListType);
      chatService.setString(UserDataStore.tags, listString);
    } catch (NullPointerException npe) {
      FirebaseCrashlytics.getInstance().recordException(npe);
    }
  }
}
