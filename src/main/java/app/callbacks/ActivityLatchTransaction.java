package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import io.realm.Realm;

import java.util.concurrent.CountDownLatch;

public final class ActivityLatchTransaction extends Realm.Callback
{
    public final MainActivity activity;
    public final CountDownLatch latch;
    public ActivityLatchTransaction(MainActivity main, CountDownLatch countDown)
    {
        super();
        activity = main;
        latch = countDown;
    }

    /**
     * The realm opened for the main screen: kept on the activity, marked loaded for the tasks
     * waiting on hasProfile, and one slot of the start-up latch released.
     */
    @Override
    public final void onSuccess(Realm realm) {
        activity.realm = realm;
        activity.hasProfile = true;
        latch.countDown();
    }
}
