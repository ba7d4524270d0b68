/*
 * Hands a caller's CountDownLatch to a store write as a callback that removes one count per
 * report.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseNinth).
public final class LatchReleaseNinth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseNinth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Case 0 and default both call countDown once; value plays no part.
     */
    @Override public final void onBool(boolean value) {
        switch (variant) {
            case 0: latch.countDown(); break;
            default: latch.countDown(); break;
        }
    }
}
