/*
 * Turns each onBool report into exactly one countDown on the latch shared with the code that
 * awaits it.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseThird).
public final class LatchReleaseThird implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseThird(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Cases 0, 1, 2 and default all decrement once and value goes unread, so SettingsLoader's
     * variants 2 and 3 have the same effect.
     */
    @Override public final void onBool(boolean value) {
        switch (variant) {
            case 0: latch.countDown(); break;
            case 1: latch.countDown(); break;
            case 2: latch.countDown(); break;
            default: latch.countDown(); break;
        }
    }
}
