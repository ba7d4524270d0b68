package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

/**
 * Implements {@link Realm.Transaction} and {@link Realm.Transaction.OnSuccess}:
 * refreshes the chats inside the transaction and reloads them on success in chat mode 1.
 */
public final class RealmSuccessCallback
    implements Realm.Transaction, Realm.Transaction.OnSuccess {

  public final MainActivity activity;

  public RealmSuccessCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void execute(Realm realm) {
    activity.refreshChats(realm);
  }

  @Override
  public void onSuccess() {
    if (activity.chatMode == 1) {
      activity.loadChats(true);
    }
  }
}
