// Stands in for Realm Java 10.15.1 (io.realm.RealmMigration): Realm's native core can't load on a plain JVM.
package io.realm;

/** Brings a store written with an older schema version up to the configuration's version. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
