/*
 * Serves two callbacks over two stored values. As an int callback, it sets a SettingsActivity's
 * ageSelection and then releases a latch. As a string callback, it parses the delivered JSON as a
 * string list, appends the token and writes the list back as JSON under savedListKey. Repeated
 * calls therefore grow the list, and the same token can appear more than once.
 */
package com.applovin.exoplayer2.a;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.session.UserDataStore;

public final class j0_2 implements UserDataStore.StringCallback,
    UserDataStore.IntCallback {

  public final Object c;

  public final Object d;

  public j0_2(Object o, Object u) {
    c = o;
    d = u;
  }

  @Override
  public final void onInt(int value) {
    SettingsActivity event = (SettingsActivity) c;
    CountDownLatch latch = (CountDownLatch) d;
    event.ageSelection = value;
    latch.countDown();
  }

  @Override
  public final void onString(String s) {
    MainActivity activity = (MainActivity) c;
    String tkn = (String) d;

        try {
            Gson converter = activity.jsonMapper;
            Type type = UserDataStore.stringListType;
            List list = (List) converter.fromJson(s, type);
            // Gson's fromJson returns null for null input, so a new list is started instead of
            // appending to nothing.
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(tkn);
            activity.preferences.setString(UserDataStore.savedListKey, activity.jsonMapper.toJson(list, type));
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
  }
}
