// Stands in for Realm Java 10.15.1 (io.realm.Sort): Realm's native core can't load on a plain JVM.
package io.realm;

/** Sort order of RealmQuery.sort and RealmResults.sort. */
public enum Sort {
    ASCENDING(true),
    DESCENDING(false);

    private final boolean value;

    Sort(boolean value) { this.value = value; }

    public boolean getValue() { return value; }
}
