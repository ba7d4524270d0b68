/*
 * Reacts to any change in an observed MessageRecord result set by calling updateChat(false) on
 * MainActivity; the changed results themselves are never read.
 */
package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.RealmChangeListener;

public final class MainRealmCallback implements RealmChangeListener<io.realm.RealmResults<model.MessageRecord>>
{
    public final MainActivity activity;

    @Override
    public final void onChange(io.realm.RealmResults<model.MessageRecord> realmObject)
    {
        activity.updateChat(false);
    }

    public MainRealmCallback(MainActivity activity)
    {
        this.activity = activity;
    }
}
