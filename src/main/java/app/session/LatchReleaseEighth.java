/*
 * Adapts a shared CountDownLatch to UserDataStore.BoolCallback, lowering its count by one for each
 * report.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseEighth).
public final class LatchReleaseEighth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseEighth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Case 0 and default both count down once and ignore value, so the variant number never
     * changes the effect.
     */
    @Override public final void onBool(boolean value) {
        switch (variant) {
            case 0: latch.countDown(); break;
            default: latch.countDown(); break;
        }
    }
}
