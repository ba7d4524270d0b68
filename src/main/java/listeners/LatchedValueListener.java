package listeners;

import com.dranenix.dranenix.activity.MainActivity;

import java.util.concurrent.CountDownLatch;

import app.session.UserDataStore;

/**
 * Keeps the stored minimum of the age preference on the activity, then releases one slot of the
 * start-up latch.
 */
public final class LatchedValueListener implements UserDataStore.IntCallback {
    public final MainActivity activity;
    public final CountDownLatch latch;

    public LatchedValueListener(MainActivity activity, CountDownLatch latch) {
        this.activity = activity;
        this.latch = latch;
    }

    @Override
    public final void onInt(int value) {
        // Written before countDown, so the thread waiting on the latch sees the new ageMin.
        activity.ageMin = value;
        latch.countDown();
    }
}
