package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.UserProfile;

public final class MainActivityResumeTask implements Runnable {
    public final UserProfile data;
    public final MainActivity activity;
    public final boolean forced;

    public MainActivityResumeTask(MainActivity activity, UserProfile data, boolean forced) {
        this.activity = activity;
        this.data = data;
        this.forced = forced;
    }

    @Override
    public final void run() {
        MainActivity a = this.activity;
        a.adShown = true;
        UserProfile u = data;
        io.realm.Realm realm = a.realm;
        // The chat refresh is skipped when the realm is missing or closed, but the selection below
        // still runs.
        if (realm != null && !realm.isClosed()) {
            a.realm.executeTransactionAsync(new LogoutCallback(a, 3), null, null);
        }
        a.chatAdapter.setFavorite(u.id, forced);
    }
}
