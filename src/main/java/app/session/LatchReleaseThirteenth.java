/*
 * Adapts a CountDownLatch owned by the caller into a BoolCallback that subtracts one per report.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseThirteenth).
public final class LatchReleaseThirteenth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseThirteenth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Either branch counts down once, so variant 1 or any other value releases one slot regardless
     * of value.
     */
    @Override public final void onBool(boolean value) {
        switch (variant) {
            case 0: latch.countDown(); break;
            default: latch.countDown(); break;
        }
    }
}
