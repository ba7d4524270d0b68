package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import crash.ErrorReporter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import json.JsonConverter;
import app.session.UserDataStore;

public final class j0_2 implements p_2.a_2, UserDataStore.StringCallback,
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
    // The value is stored before countDown, so a thread waiting on the latch reads it.
    event.ageSelection = value;
    latch.countDown();
  }

  @Override
  public final void onString(String s) {
    MainActivity activity = (MainActivity) c;
    String tkn = (String) d;

        try {
            JsonConverter converter = activity.jsonConverter;
            Type type = UserDataStore.stringListType;
            // If the stored JSON parses to null, a new empty list is used. The token is appended
            // even when it is already present, so duplicates can build up.
            List list = (List) converter.fromJson(s, type);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(tkn);
            activity.preferences.setString(UserDataStore.savedListKey, activity.jsonConverter.toJson(list, type));
        } catch (NullPointerException e) {
            ErrorReporter.getInstance().report(e);
        }
  }

  @Override
  public final void invoke(Object o) {
    a_2.G((b_2.a_2) c, (com.applovin.exoplayer2.c.e_2) d, (b_2) o);
  }
}
