/*
 * Converts a write's boolean report into a single decrement of a shared CountDownLatch.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseFourth).
public final class LatchReleaseFourth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseFourth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Cases 0 through 2 and default are identical single countDown calls, so out-of-range variants
     * such as 3 still release one slot.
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
