/*
 * Presents a caller-owned CountDownLatch as a UserDataStore.BoolCallback so that each write report
 * takes one count off it.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseFifth).
public final class LatchReleaseFifth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseFifth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * Cases 0, 1, 2 and default each count down once and value is unused, so any variant, even a
     * negative or unlisted one, releases exactly one slot.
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
