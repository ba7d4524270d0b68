/*
 * Moves userId to the end of the stored tags list with its current userName. The received JSON is
 * parsed into WatchEntry items, the last entry with this userId is removed, and a new entry is
 * appended. The result is saved under UserDataStore.tags. A NullPointerException is reported to
 * Crashlytics instead of being thrown, and nothing is saved if it occurs before setString.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.List;

import app.session.UserDataStore;

import db.WatchEntry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.gson.Gson;

public final class ListEntryUpdaterIndex implements UserDataStore.StringCallback {

  public final Gson jsonMapper;
  public final String userId;
  public final String userName;
  public final UserDataStore chatService;

  public ListEntryUpdaterIndex(Gson jsonMapper,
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
      // No break: the last index with this userId wins, so only one of several duplicates is
      // removed.
      for (int i = 0; i < tags.size(); ++i) {
        if (tags.get(i).userId.equals(userId)) matchIndex = i;
      }
      // matchIndex is an int, so remove deletes by position, not by object equality.
      if (matchIndex > -1) tags.remove(matchIndex);
      WatchEntry entry = new WatchEntry();
      entry.userId = userId;
      entry.userName = userName;
      // For example, [A,B,C] updated with A becomes [B,C,A].
      tags.add(entry);
      String listString = jsonMapper.toJson(tags, UserDataStore.tagListType);
      chatService.setString(UserDataStore.tags, listString);
    } catch (NullPointerException npe) {
      FirebaseCrashlytics.getInstance().recordException(npe);
    }
  }
}
