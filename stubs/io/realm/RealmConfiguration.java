// Stands in for Realm Java 10.15.1 (io.realm.RealmConfiguration): Realm's native core can't load on a plain JVM.
package io.realm;

import java.io.File;

/** Names a store (by file path) and its schema version and migration. */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean compactOnLaunch;

    RealmConfiguration(Builder b) {
        realmDirectory = b.directory;
        realmFileName = b.fileName;
        schemaVersion = b.schemaVersion;
        migration = b.migration;
        compactOnLaunch = b.compactOnLaunch;
    }

    public String getPath() { return new File(realmDirectory, realmFileName).getAbsolutePath(); }

    public long getSchemaVersion() { return schemaVersion; }

    public RealmMigration getMigration() { return migration; }

    /** Builds a configuration; Realm.init(Context) must have run first. */
    public static class Builder {
        private File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean compactOnLaunch;

        public Builder() {
            if (BaseRealm.applicationContext == null)
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            directory = BaseRealm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        public Builder compactOnLaunch() {
            compactOnLaunch = true;
            return this;
        }

        public RealmConfiguration build() { return new RealmConfiguration(this); }
    }
}
