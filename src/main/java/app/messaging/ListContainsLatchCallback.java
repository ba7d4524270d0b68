/*
 * Answers whether a JSON list of ContainsEntry items, parsed with profileListType, has an entry
 * whose userId equals name. The answer goes to a shared AtomicReference, and a CountDownLatch is
 * released so a waiting thread can go on.
 */
package app.messaging;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import app.session.UserDataStore;
import db.ContainsEntry;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

public final class ListContainsLatchCallback implements UserDataStore.StringCallback {
    public final Gson client;
    public final String name;
    public final AtomicReference resultRef;
    public final CountDownLatch latch;

    public ListContainsLatchCallback(Gson client, String name, AtomicReference resultRef,
                                      CountDownLatch latch) {
        this.client = client;
        this.name = name;
        this.resultRef = resultRef;
        this.latch = latch;
    }

    @Override
    public void onString(String profilesList) {
        try {
            // Gson returns null for null or empty input, in which case no entry is checked and
            // resultRef keeps its prior value.
            List<ContainsEntry> entries = client.fromJson(profilesList, UserDataStore.profileListType);
            if (entries != null) {
                // Every entry is visited even after a match; a match writes true, and a non-match
                // never writes false.
                for (ContainsEntry entry : entries) {
                    if (entry.userId.equals(name)) {
                        resultRef.set(true);
                    }
                }
            }
            latch.countDown();
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            // Counting down on the NullPointerException path as well, such as a null userId, means
            // the waiter is always released after a parse that ends here.
            latch.countDown();
        }
    }
}
