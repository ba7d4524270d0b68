package database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Realm schema migration of the chat database. The schema is still at its first version (1), so
 * there is nothing to change yet.
 */
public class SchemaMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
