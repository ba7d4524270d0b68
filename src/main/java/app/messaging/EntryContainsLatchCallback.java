/*
 * Answers whether a JSON list of BlockEntry items from the user data store has an entry whose
 * userId equals name. It reports through a shared AtomicReference and a CountDownLatch, so a
 * thread waiting on the latch can then read the result.
 */
package app.messaging;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserDataStore;
import db.BlockEntry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class EntryContainsLatchCallback implements UserDataStore.StringCallback {
    public final Gson client;
    public final String name;
    public final AtomicReference resultRef;
    public final CountDownLatch latch;

    public EntryContainsLatchCallback(Gson client, String name, AtomicReference resultRef,
                                       CountDownLatch latch) {
        this.client = client;
        this.name = name;
        this.resultRef = resultRef;
        this.latch = latch;
    }

    @Override
    public void onString(String photosList) {
        try {
            // Gson yields null for null or empty input, which skips the scan and leaves resultRef
            // unchanged.
            List<BlockEntry> entries = client.fromJson(photosList, UserDataStore.photoListType);
            if (entries != null) {
                // The scan does not stop at the first hit; any match sets true, and a miss never
                // writes false, so the caller's initial value stands.
                for (BlockEntry entry : entries) {
                    if (entry.userId.equals(name)) {
                        resultRef.set(true);
                    }
                }
            }
            latch.countDown();
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // The latch is released here too, for example when an entry's userId is null, so the
            // waiting thread is not left blocked.
            latch.countDown();
        }
    }
}
