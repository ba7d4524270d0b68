/*
 * Makes a store write's completion signal lower a shared CountDownLatch by one per call.
 */
package app.session;

import java.util.concurrent.CountDownLatch;

// Releases one slot of the parallel-load latch (LatchReleaseSixth).
public final class LatchReleaseSixth implements UserDataStore.BoolCallback {
    public final int variant;
    public final CountDownLatch latch;

    public LatchReleaseSixth(CountDownLatch latch, int variant) {
        this.variant = variant;
        this.latch = latch;
    }

    /**
     * The four branches are the same single countDown, so variant 2 or 3 as passed by
     * SettingsLoader, or any other value, releases one slot and ignores the boolean.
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
