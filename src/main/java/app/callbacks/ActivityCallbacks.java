/*
 * Adapts the main activity to two callbacks: as a Realm transaction it refreshes the activity's
 * chats, and as a boolean callback it stores the value in firstLoad.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import app.session.UserDataStore;
import io.realm.Realm;

public final class ActivityCallbacks
    implements Realm.Transaction, UserDataStore.BoolCallback {

  public final MainActivity activity;

  public ActivityCallbacks(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void execute(Realm realm) {
    activity.refreshChats(realm);
  }

  @Override
  public void onBool(boolean v) {
    activity.firstLoad = v;
  }
}
