/*
 * Serves MainActivity as three callbacks at once. As a Realm transaction it deletes the chat that
 * is currently open and refreshes the list. As a string callback it receives a token and reads the
 * stored server token with it. As a failure listener it sets pendingScreenshot.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

import app.session.UserDataStore;

public final class MainActivityAuthCallback implements UserDataStore.StringCallback, OnFailureListener, Realm.Transaction
{
    public final MainActivity activity;

    @Override
    public final void execute(Realm realm)
    {
        UserDataStore.deleteChat(realm, activity.chatUserId);
        activity.refreshChats(realm);
    }

    @Override
    public final void onString(String token)
    {
        // Reads the preference stored under fcmTokenServer; the received token is handed to the
        // read callback together with the activity.
        activity.preferences.getString(UserDataStore.fcmTokenServer, new com.applovin.exoplayer2.a.j_2(2, activity, token));
    }

    @Override
    public final void onFailure(Exception e)
    {
        activity.pendingScreenshot = true;
    }

    public MainActivityAuthCallback(MainActivity activity)
    {
        this.activity = activity;
    }
}
