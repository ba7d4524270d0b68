// Stands in for Realm Java 10.15.1 (io.realm.RealmObject): Realm's native core can't load on a plain JVM.
// The stored objects are the model instances themselves; this base class only tracks where they live.
package io.realm;

/** Base of the app's models: a managed object lives in one store until it is deleted. */
public abstract class RealmObject implements RealmModel {
    transient volatile BaseRealm.Store realmStore;
    transient volatile boolean realmManaged;

    /** Removes this object from its Realm; only inside a write transaction on this store. */
    public final void deleteFromRealm() {
        BaseRealm.Store store = realmStore;
        if (!realmManaged) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (store == null) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        BaseRealm writer = store.writer;
        if (writer == null || !writer.isInTransaction())
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        writer.remove(this);
    }

    /** Unmanaged objects are always valid; managed ones until deleted. */
    public final boolean isValid() { return !realmManaged || realmStore != null; }

    public final boolean isManaged() { return realmManaged; }

    public final boolean isLoaded() { return true; }
}
