package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

/**
 * This serves as a Realm transaction error callback and keeps the main activity.
 */
public final class RealmSwipeListener implements Realm.Transaction.OnError,
        SwipeRefreshLayout.f_2 {

    public final MainActivity activity;

    public RealmSwipeListener(MainActivity activity) {
        this.activity = activity;
    }
}
