package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranenix.dranenix.activity.MainActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

/**
 * This serves as a Realm transaction error callback and as the users list's pull-to-refresh
 * listener, and keeps the main activity.
 */
public final class RealmSwipeListener implements Realm.Transaction.OnError,
        SwipeRefreshLayout.OnRefreshListener {

    public final MainActivity activity;

    public RealmSwipeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchUsers(false);
    }

    @Override
    public void onError(Throwable error) {
        activity.binding.swipeRefresh.setRefreshing(false);
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
