/*
 * Marks the activity's ad as shown, queues an asynchronous chat refresh through LogoutCallback
 * when the Realm exists and is open, and then sets the given user's favorite state in the chat
 * adapter from forced, whether or not the refresh was queued.
 */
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
        activity.adShown = true;
        io.realm.Realm realm = activity.realm;
        if (realm != null && !realm.isClosed()) {
            activity.realm.executeTransactionAsync(new LogoutCallback(activity, 3), null, null);
        }
        activity.chatAdapter.setFavorite(data.id, forced);
    }
}
