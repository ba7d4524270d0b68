/*
 * Turns each onBool report into one countDown on a latch that the creator sized and awaits
 * elsewhere.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseFourteenth).
public final class LatchReleaseFourteenth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseFourteenth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Each of the four branches counts down once; the boolean is never read, so a false report
     * still releases a slot.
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
