/*
 * Lets a CountDownLatch owned by the caller be handed to a store write as a BoolCallback, one
 * count per call.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseEleventh).
public final class LatchReleaseEleventh implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseEleventh(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Both branches make the same single countDown call, so any variant, and either boolean,
     * releases one slot.
     */
    @Override public final void onBool(boolean value) {
        switch (variant) {
            case 0: latch.countDown(); break;
            default: latch.countDown(); break;
        }
    }
}
