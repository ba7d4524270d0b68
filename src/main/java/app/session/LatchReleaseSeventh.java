/*
 * Exposes a shared CountDownLatch through UserDataStore.BoolCallback, one decrement for each
 * onBool call.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseSeventh).
public final class LatchReleaseSeventh implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseSeventh(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Cases 0, 1 and default each count down once; value is not read, so the result never depends
     * on either input.
     */
    @Override public final void onBool(boolean value) {
        switch (variant) {
            case 0: latch.countDown(); break;
            case 1: latch.countDown(); break;
            default: latch.countDown(); break;
        }
    }
}
