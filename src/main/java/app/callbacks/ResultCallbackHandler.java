/*
 * Receives a string from the user data store and applies it to a screen chosen by kind, with
 * payload holding what that kind needs. Kind 0 and the default kind take a CountDownLatch: they
 * store the value as the user id and release the latch so a waiting thread can continue, and kind
 * 0 also tags crash reports with it. Kind 1 takes an id String, parses the value as a JSON list
 * and shows the entry whose userId matches.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.session.UserDataStore;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import db.WatchEntry;

public final class ResultCallbackHandler implements UserDataStore.StringCallback {

  public final int kind;
  public final Object target;
  /**
   * Typed as Object because its class depends on kind; a payload that does not fit the kind fails
   * at the cast in onString.
   */
  public final Object payload;

  public ResultCallbackHandler(int kind, AppCompatActivity target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onString(String value) {
    switch (kind) {
      case 0: {
        // Main activity: store user id, record it for crash reports, release latch.
        MainActivity a = (MainActivity) target;
        java.util.concurrent.CountDownLatch latch =
            (java.util.concurrent.CountDownLatch) payload;
        a.userId = value;
        FirebaseCrashlytics.getInstance().setUserId(value);
        latch.countDown();
        break;
      }
      case 1: {
        // Main activity: find the entry with the given id and show it on the UI thread.
        MainActivity a = (MainActivity) target;
        String idString = (String) payload;
        try {
          java.util.List<?> list =
              (java.util.List<?>) a.jsonMapper.fromJson(value, UserDataStore.tagListType);
          // A null parse result is treated as an empty list, so the loop finds nothing and nothing
          // is shown.
          if (list == null) {
            list = new java.util.ArrayList<>();
          }
          for (Object entry : list) {
            WatchEntry we = (WatchEntry) entry;
            // Only the first entry whose userId equals the id is posted to the UI thread; the
            // break stops further matches.
            if (we.userId.equals(idString)) {
              a.runOnUiThread(new com.applovin.exoplayer2.b.f0_2(4, a, we));
              break;
            }
          }
        } catch (NullPointerException e) {
          FirebaseCrashlytics.getInstance().recordException(e);
        }
        break;
      }
      default: {
        // Settings activity: store user id, release latch.
        SettingsActivity a = (SettingsActivity) target;
        java.util.concurrent.CountDownLatch latch =
            (java.util.concurrent.CountDownLatch) payload;
        a.userId = value;
        latch.countDown();
        break;
      }
    }
  }
}
