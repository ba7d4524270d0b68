/*
 * Main-screen click handler with two behaviors chosen by callbackId. Id 0 toggles the open chat's
 * user in the favorites list, stores the list as JSON in preferences, starts an async Realm
 * transaction and updates the adapter's favorite flag. Any other id hides the ad container and
 * opens settings for a result.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dranenix.dranenix.activity.MainActivity;
import com.dranenix.dranenix.activity.SettingsActivity;

import app.session.UserDataStore;
import db.ChatItem;

public final class MainClickListener2 implements View.OnClickListener {
    public MainClickListener2(final MainActivity activity, final int id) {
        callbackId = id;
        this.activity = activity;
    }

    //Our final var listener id
    public final int callbackId;

    //Final vars
    public final MainActivity activity;

    @Override
    public void onClick(final View v) {
        switch (callbackId) {
            case 0:
                // The toggle only works in chat mode 2; in any other mode the click is ignored.
                if (activity.chatMode != 2) return;
                int index = -1;
                // Linear search for the first item whose userId equals chatUserId. A duplicate
                // later in the list is left in place, and an item with a null userId would throw a
                // NullPointerException.
                for (int i = 0; i < activity.chatItems.size(); i++) {
                    if (activity.chatItems.get(i).userId.equals(activity.chatUserId)) {
                        index = i;
                        break;
                    }
                }
                boolean favorite;
                if (index > -1) {
                    //remove
                    activity.chatItems.remove(index);
                    favorite = false;
                } else {
                    //add to the list
                    final ChatItem m = new ChatItem();
                    m.userId = activity.chatUserId;
                    activity.chatItems.add(m);
                    favorite = true;
                }

                //save data
                activity.preferences.setString(UserDataStore.favorites, activity.jsonMapper.toJson(activity.chatItems, UserDataStore.chatListType));

                activity.adShown = true;
                activity.realm.executeTransactionAsync(new LogoutCallback(activity, 2), null, null);

                activity.chatAdapter.setFavorite(activity.chatUserId, favorite);
                break;
            default:
                activity.adsLoaded = false;
                activity.binding.adContainer.setVisibility(View.GONE);
                final Context c = activity.context;
                //open settings activity
                activity.startActivityForResult(new Intent(c, SettingsActivity.class), 2009);
                break;
        }
    }
}
