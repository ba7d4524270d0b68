/*
 * Bridges a boolean check to a latch-based wait. A true result is recorded at once; a false one
 * falls back to scanning the list stored under saveChat with an EntryContainsLatchCallback, which
 * shares the same AtomicReference and latch.
 */
package app.messaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserDataStore;
import com.google.gson.Gson;

public final class WaitForResultCallback implements UserDataStore.BoolCallback {
    public final AtomicReference resultRef;
    public final CountDownLatch latch;
    public final UserDataStore notifier;
    public final Gson client;
    public final String name;

    public WaitForResultCallback(AtomicReference resultRef, CountDownLatch latch, UserDataStore notifier,
                                  Gson client, String name) {
        this.resultRef = resultRef;
        this.latch = latch;
        this.notifier = notifier;
        this.client = client;
        this.name = name;
    }

    @Override
    public void onBool(boolean success) {
        // On success the latch is released here; on failure EntryContainsLatchCallback releases it
        // after the lookup, so this method never counts it down itself.
        if (success) {
            resultRef.set(true);
            latch.countDown();
        } else {
            // Fall back to checking the stored list before releasing the latch
            notifier.getString(UserDataStore.saveChat, new EntryContainsLatchCallback(client, name, resultRef, latch));
        }
    }
}
