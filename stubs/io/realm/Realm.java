// Stands in for Realm Java 10.15.1 (io.realm.Realm): Realm's native core can't load on a plain JVM,
// so the objects live in memory, one store per configuration shared by every instance.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import io.realm.annotations.PrimaryKey;

/** An open view of one configuration's store: transactions, object creation and queries. */
public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    Realm(RealmConfiguration configuration) {
        super(configuration, storeFor(configuration));
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (applicationContext == null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() { return defaultConfiguration; }

    public static Realm getDefaultInstance() {
        RealmConfiguration cfg = getDefaultConfiguration();
        if (cfg == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(cfg);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    /** Opens the store on a background thread, then hands a new instance to the callback on the caller's looper. */
    public static RealmAsyncTask getInstanceAsync(final RealmConfiguration configuration, final Callback callback) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        if (callback == null) throw new IllegalArgumentException("A non-null callback must be provided");
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Realm instances cannot be loaded asynchronously on a non-looper thread.");
        final Handler handler = new Handler(looper);
        return new RealmAsyncTask(asyncTaskExecutor.submit(() -> {
            try {
                storeFor(configuration);
                handler.post(() -> callback.onSuccess(new Realm(configuration)));
            } catch (final Throwable e) {
                handler.post(() -> callback.onError(e));
            }
        }));
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            if (e instanceof Error) throw (Error) e;
            throw new RuntimeException(e);
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        return executeTransactionAsync(transaction, null, onError);
    }

    /** Runs the transaction on a background instance; onSuccess / onError are posted to the main looper. */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        final Handler handler = new Handler(Looper.getMainLooper());
        return new RealmAsyncTask(asyncTaskExecutor.submit(() -> {
            Realm bg = new Realm(configuration);
            Throwable failure = null;
            try {
                bg.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                bg.close();
            }
            final Throwable error = failure;
            if (error == null) {
                if (onSuccess != null) handler.post(onSuccess::onSuccess);
            } else if (onError != null) {
                handler.post(() -> onError.onError(error));
            } else {
                handler.post(() -> { throw new RuntimeException("Async transaction failed", error); });
            }
        }));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkInTransaction();
        E obj = newInstance(clazz);
        add(obj);
        return obj;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field pk = primaryKey(clazz);
        if (pk == null) throw new IllegalStateException(clazz.getSimpleName() + " does not have a primary key.");
        if (findByPrimaryKey(clazz, pk, primaryKeyValue) != null)
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        E obj = newInstance(clazz);
        RealmQuery.setField(obj, pk, primaryKeyValue);
        add(obj);
        return obj;
    }

    /** Stores a copy of the unmanaged object and returns the managed copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) object.getClass();
        Field pk = primaryKey(clazz);
        if (pk != null && findByPrimaryKey(clazz, pk, RealmQuery.getField(object, pk)) != null)
            throw new IllegalArgumentException("Primary key value already exists: " + RealmQuery.getField(object, pk));
        E copy = newInstance(clazz);
        copyFields(object, copy);
        add(copy);
        return copy;
    }

    /** As copyToRealm, but an object with the same primary key is updated in place. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) object.getClass();
        Field pk = primaryKey(clazz);
        if (pk == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        E existing = findByPrimaryKey(clazz, pk, RealmQuery.getField(object, pk));
        if (existing == null) return copyToRealm(object);
        copyFields(object, existing);
        store.version++;
        return existing;
    }

    /** The listener runs on the main looper after each commit to this store. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        checkIfValid();
        store.listeners.add(new Store.Registration(this, this, listener));
    }

    public void removeAllChangeListeners() { store.removeListeners(this, this); }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        for (Object o : store.snapshot(clazz)) remove(o);
    }

    private <E> E findByPrimaryKey(Class<E> clazz, Field pk, Object value) {
        for (Object o : store.snapshot(clazz))
            if (RealmQuery.same(RealmQuery.getField(o, pk), value)) return clazz.cast(o);
        return null;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    private static void copyFields(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()))
                    RealmQuery.setField(to, f, RealmQuery.getField(from, f));
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an object of " + clazz, e);
        }
    }

    /** A write run by executeTransaction / executeTransactionAsync. */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Receives the instance opened by getInstanceAsync. */
    public abstract static class Callback {
        public abstract void onSuccess(Realm realm);

        public void onError(Throwable exception) {
            throw new RuntimeException("Exception happens when initializing Realm in the background thread.", exception);
        }
    }
}
