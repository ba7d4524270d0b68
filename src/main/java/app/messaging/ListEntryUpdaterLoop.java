/*
 * Moves userId to the end of the stored tags list. The received JSON is parsed into WatchEntry
 * items, the first entry with this userId is removed, and a new entry with userId and userName is
 * appended. The list is written back under UserDataStore.tags. A NullPointerException is reported
 * to Crashlytics, and nothing is saved if it occurs before setString.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.List;

import app.session.UserDataStore;

import db.WatchEntry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.Gson;

public final class ListEntryUpdaterLoop implements UserDataStore.StringCallback {

  public final Gson jsonMapper;
  public final String userId;
  public final String userName;
  public final UserDataStore chatService;

  public ListEntryUpdaterLoop(Gson jsonMapper,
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
      // A null or empty value makes Gson return null, so the list starts empty.
      if (tags == null) tags = new ArrayList<>();
      int matchIndex = -1;
      for (int i = 0; i < tags.size(); ++i) {
        // Unlike the sibling updaters, this loop stops at the first match: [A,B,A] for A removes
        // index 0, giving [B,A] and then [B,A,A] after the append.
        if (tags.get(i).userId.equals(userId)) {
          matchIndex = i;
          // Breaking early also skips the remaining entries, so an entry after the match with a
          // null userId cannot throw here.
          break;
        }
      }
      // Remove the entry to prevent duplication.
      if (matchIndex > -1) tags.remove(matchIndex);
      WatchEntry entry = new WatchEntry();
      entry.userId = userId;
      entry.userName = userName;
      tags.add(entry);
      String listString = jsonMapper.toJson(tags, UserDataStore.tagListType);
      chatService.setString(UserDataStore.tags, listString);
    } catch (NullPointerException npe) {
      FirebaseCrashlytics.getInstance().recordException(npe);
    }
  }
}
