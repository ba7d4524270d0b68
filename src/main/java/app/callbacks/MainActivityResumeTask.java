package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import db.User;

public final class MainActivityResumeTask implements Runnable {
    public final User data;
    public final MainActivity activity;
    public final boolean forced;

    public MainActivityResumeTask(MainActivity activity, User data, boolean forced) {
        this.activity = activity;
        this.data = data;
        this.forced = forced;
    }

    @Override
    public final void run() {
        MainActivity a = this.activity;
        a.adShown = true;
        User u = data;
        io.realm.a_2 realm = a.realm;
        // The chat refresh is skipped when the realm is missing or closed, but the selection below
        // still runs.
        if (realm != null && !realm.isClosed()) {
            a.realm.C(new LogoutCallback(a, 3), null, null);
        }
        a.chatAdapter.select(u.id, forced);
    }
}
