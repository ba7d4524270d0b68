// Stands in for Realm Java 10.15.1 (io.realm.RealmModel): Realm's native core can't load on a plain JVM.
package io.realm;

/** Marker of the classes a Realm stores. */
public interface RealmModel {
}
