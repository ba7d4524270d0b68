// Stand-in for androidx.datastore:datastore-rxjava3 RxDataStore (not served here): the real member
// names; one value held in memory, each update applied in turn and the result saved by a Saver.
package androidx.datastore.rxjava3;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.processors.BehaviorProcessor;
import io.reactivex.rxjava3.subjects.SingleSubject;

import java.util.ArrayDeque;

/** A data store whose current value is read through {@link #data()} and replaced through {@link #updateDataAsync}. */
public final class RxDataStore<T> implements Disposable {

    /** Writes each new value somewhere lasting and returns the copy kept (the stand-in's own hook, not real API). */
    public interface Saver<T> {
        T save(T value) throws Exception;
    }

    private final BehaviorProcessor<T> current;
    private final Saver<T> saver;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private Thread drainingThread;
    private volatile boolean disposed;

    public RxDataStore(T initial, Saver<T> saver) {
        this.current = BehaviorProcessor.createDefault(initial);
        this.saver = saver;
    }

    /** Emits the current value at once, then every later value. */
    public Flowable<T> data() {
        return current.onBackpressureLatest();
    }

    /**
     * Queues the update; updates run one after another (on the calling thread, or on the thread
     * already running the queue). The Single gives the stored value, or the transform's error.
     */
    public Single<T> updateDataAsync(Function<T, Single<T>> transform) {
        SingleSubject<T> result = SingleSubject.create();
        synchronized (queue) {
            queue.add(() -> apply(transform, result));
            if (drainingThread == Thread.currentThread()) {
                return result.hide();
            }
        }
        synchronized (this) {
            synchronized (queue) {
                drainingThread = Thread.currentThread();
            }
            while (true) {
                Runnable next;
                synchronized (queue) {
                    next = queue.poll();
                    if (next == null) {
                        drainingThread = null;
                        break;
                    }
                }
                next.run();
            }
        }
        return result.hide();
    }

    private void apply(Function<T, Single<T>> transform, SingleSubject<T> result) {
        if (disposed) {
            result.onError(new IllegalStateException("RxDataStore is disposed"));
            return;
        }
        try {
            T next = transform.apply(current.getValue()).blockingGet();
            if (!next.equals(current.getValue())) {
                next = saver.save(next);
                current.onNext(next);
            } else {
                next = current.getValue();
            }
            result.onSuccess(next);
        } catch (Throwable e) {
            result.onError(e);
        }
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
