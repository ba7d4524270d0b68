package app.callbacks;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.CountDownLatch;

public final class ActivityLatchTransaction extends io.realm.a0_2.a_2
{
    public final MainActivity activity;
    public final CountDownLatch latch;
    public ActivityLatchTransaction(MainActivity main, CountDownLatch countDown)
    {
        super();
        activity = main;
        latch = countDown;
    }
}
