// Stands in for Realm Java 10.15.1 (io.realm.RealmChangeListener): Realm's native core can't load on a plain JVM.
package io.realm;

/** Called on the main looper after a commit touched the watched Realm or results. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
