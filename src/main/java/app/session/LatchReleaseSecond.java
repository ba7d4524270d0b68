/*
 * Wraps a CountDownLatch as a BoolCallback so a waiting thread can tell when one more write has
 * reported.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseSecond).
public final class LatchReleaseSecond implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseSecond(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * All four branches do the same single countDown and value is ignored, so the latch drops by
     * exactly one per call whatever variant was given.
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
