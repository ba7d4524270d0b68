// Stands in for Realm Java 10.15.1 (io.realm.BaseRealm): Realm's native core can't load on a plain JVM,
// so this keeps the objects in memory, one shared store per configuration path.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/** Base of Realm and DynamicRealm: transactions, the shared in-memory store and change listeners. */
public abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;
    // One writer at a time, in the order asked: async transactions commit in the order they were started.
    static final ExecutorService asyncTaskExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RealmAsync");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, Store> stores = new HashMap<>();

    final RealmConfiguration configuration;
    final Store store;
    private volatile boolean closed;
    private final List<Object> added = new ArrayList<>();
    private final List<Object> removed = new ArrayList<>();

    BaseRealm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /** The store of this configuration's path, created on first use and migrated when its schema is older. */
    static Store storeFor(RealmConfiguration configuration) {
        Store s;
        synchronized (stores) {
            s = stores.get(configuration.getPath());
            if (s == null) {
                s = new Store();
                stores.put(configuration.getPath(), s);
            }
        }
        s.migrateIfNeeded(configuration);
        return s;
    }

    public RealmConfiguration getConfiguration() { return configuration; }

    public String getPath() { return configuration.getPath(); }

    public long getVersion() { return store.schemaVersion; }

    public boolean isClosed() { return closed; }

    public boolean isInTransaction() { return store.writer == this && store.writeLock.isHeldByCurrentThread(); }

    public boolean isEmpty() {
        synchronized (store) {
            for (List<Object> t : store.tables.values()) if (!t.isEmpty()) return false;
            return true;
        }
    }

    /** Nothing to catch up with: every instance reads the same store. */
    public void refresh() { checkIfValid(); }

    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction.");
        store.writeLock.lock();
        store.writer = this;
    }

    public void commitTransaction() {
        checkInTransaction();
        added.clear();
        removed.clear();
        store.version++;
        store.writer = null;
        store.writeLock.unlock();
        store.notifyListeners();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            for (Object o : added) store.table(o.getClass()).remove(o);
            for (Object o : removed) {
                store.table(o.getClass()).add(o);
                if (o instanceof RealmObject) ((RealmObject) o).realmStore = store;
            }
        }
        added.clear();
        removed.clear();
        store.version++;
        store.writer = null;
        store.writeLock.unlock();
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (store) {
            for (List<Object> t : store.tables.values()) for (Object o : new ArrayList<>(t)) remove(o);
        }
    }

    @Override
    public void close() {
        if (closed) return;
        if (isInTransaction()) cancelTransaction();
        store.removeListeners(this, null);
        closed = true;
    }

    void checkIfValid() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    void checkInTransaction() {
        checkIfValid();
        if (!isInTransaction()) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    void add(Object o) {
        synchronized (store) {
            store.table(o.getClass()).add(o);
            store.version++;
        }
        if (o instanceof RealmObject) {
            ((RealmObject) o).realmStore = store;
            ((RealmObject) o).realmManaged = true;
        }
        added.add(o);
    }

    void remove(Object o) {
        boolean gone;
        synchronized (store) {
            gone = store.table(o.getClass()).remove(o);
            store.version++;
        }
        if (o instanceof RealmObject) ((RealmObject) o).realmStore = null;
        if (gone && !added.remove(o)) removed.add(o);
    }

    /** The objects of one class in one configuration, with the write lock and the listeners. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final List<Registration> listeners = new CopyOnWriteArrayList<>();
        volatile BaseRealm writer;
        volatile long version;
        long schemaVersion = -1;

        synchronized List<Object> table(Class<?> c) {
            List<Object> t = tables.get(c);
            if (t == null) {
                t = new ArrayList<>();
                tables.put(c, t);
            }
            return t;
        }

        synchronized List<Object> snapshot(Class<?> c) { return new ArrayList<>(table(c)); }

        synchronized void migrateIfNeeded(RealmConfiguration cfg) {
            if (schemaVersion >= 0 && schemaVersion < cfg.getSchemaVersion() && cfg.getMigration() != null) {
                DynamicRealm dynamic = new DynamicRealm(cfg, this);
                cfg.getMigration().migrate(dynamic, schemaVersion, cfg.getSchemaVersion());
            }
            if (schemaVersion < cfg.getSchemaVersion()) schemaVersion = cfg.getSchemaVersion();
        }

        void removeListeners(BaseRealm realm, Object owner) {
            for (Registration r : listeners)
                if (r.realm == realm && (owner == null || r.owner == owner)) listeners.remove(r);
        }

        /** Change listeners run on the main looper after each commit. */
        void notifyListeners() {
            if (listeners.isEmpty()) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Registration r : listeners) {
                    if (r.realm.isClosed()) continue;
                    r.fire();
                }
            });
        }

        /** A listener on a Realm (called after every commit) or on results (called when their content changed). */
        static final class Registration {
            final BaseRealm realm;
            final Object owner;
            final RealmChangeListener<?> listener;
            private Object lastState;

            Registration(BaseRealm realm, Object owner, RealmChangeListener<?> listener) {
                this.realm = realm;
                this.owner = owner;
                this.listener = listener;
                if (owner instanceof RealmResults) lastState = ((RealmResults<?>) owner).contentState();
            }

            @SuppressWarnings({"unchecked", "rawtypes"})
            void fire() {
                if (owner instanceof RealmResults) {
                    Object state = ((RealmResults<?>) owner).contentState();
                    if (state.equals(lastState)) return;
                    lastState = state;
                }
                ((RealmChangeListener) listener).onChange(owner);
            }
        }
    }
}
