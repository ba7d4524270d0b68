// Stands in for Realm Java 10.15.1 (io.realm.RealmAsyncTask): Realm's native core can't load on a plain JVM.
package io.realm;

import java.util.concurrent.Future;

/** Handle of a background open or transaction. */
public final class RealmAsyncTask {
    private final Future<?> pending;
    private volatile boolean cancelled;

    RealmAsyncTask(Future<?> pending) { this.pending = pending; }

    public void cancel() {
        pending.cancel(true);
        cancelled = true;
    }

    public boolean isCancelled() { return cancelled; }
}
