/*
 * Links a write's boolean report to one countDown on a CountDownLatch that the caller awaits.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseTenth).
public final class LatchReleaseTenth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseTenth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Case 0 and default both decrement once; the reported value is never examined.
     */
    @Override public final void onBool(boolean value) {
        switch (variant) {
            case 0: latch.countDown(); break;
            default: latch.countDown(); break;
        }
    }
}
