/*
 * Receives a string from the user data store and, by kind, stores it as the activity's filter mode
 * or its session id, then releases the latch so a waiting thread can continue.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import app.tasks.MainUiTask;

import java.util.concurrent.CountDownLatch;

/**
 * Stores a string received from the user data store on the activity
 * and releases a latch.
 */
public final class LatchResultCallback implements UserDataStore.StringCallback {

  public final int kind;
  public final MainActivity activity;
  public final CountDownLatch latch;

  public LatchResultCallback(MainActivity activity, CountDownLatch latch, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.latch = latch;
  }

  @Override
  public void onString(String value) {
    switch (kind) {
      case 0: {
        activity.filterMode = value;
        latch.countDown();
        break;
      }
      default: {
        activity.sessionId = value;
        // Any kind other than 0 also posts MainUiTask kind 2 to the UI thread, and does so before
        // the latch is released.
        activity.runOnUiThread(new MainUiTask(activity, 2));
        latch.countDown();
        break;
      }
    }
  }
}
