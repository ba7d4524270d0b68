/*
 * Holds the values for a reaction. When run, it queues SendReactionTransaction on the owner's
 * realm asynchronously, or logs the activity's state to Crashlytics if that realm is already
 * closed.
 */
package app.callbacks;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SendReactionRunnable implements Runnable
{
    public final UploadCallbackAlt owner;
    public final String userId;
    public final String alias;
    public final long timestamp;
    public final String photo;
    public final String region;
    public final String birthday;
    public final long uid;

    @Override
    public final void run()
    {
        // Realm refuses transactions on a closed instance, so the realm's state is checked before
        // queuing.
        if (!owner.activity.realm.isClosed())
        {
            // The success callback wraps the owner; the error callback is null, so a failed
            // transaction has no handler here.
            owner.activity.realm.executeTransactionAsync(new SendReactionTransaction(owner, userId, alias, timestamp, photo, region, birthday, uid), new z4.m_2(owner), null);
        }
        else
        {
            // The report records the values of hasProfile and isDestroyCalled at the moment the
            // closed realm was found.
            FirebaseCrashlytics.getInstance().recordException(new Throwable(new StringBuilder("Realm was CLOSED when sending reaction. Realm loaded: ").append(owner.activity.hasProfile).append(" Destroy Called: ").append(owner.activity.isDestroyCalled).toString()));
        }
    }

    public SendReactionRunnable(UploadCallbackAlt owner, String userId, String alias, long timestamp, String photo, String region, String birthday, long uid)
    {
        this.owner = owner;
        this.userId = userId;
        this.alias = alias;
        this.timestamp = timestamp;
        this.photo = photo;
        this.region = region;
        this.birthday = birthday;
        this.uid = uid;
    }
}
