// Stands in for Realm Java 10.15.1 (io.realm.DynamicRealm): Realm's native core can't load on a plain JVM.
package io.realm;

/** The untyped view of a store handed to RealmMigration.migrate. */
public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }
}
