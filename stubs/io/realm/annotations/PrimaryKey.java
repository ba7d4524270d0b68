// Stands in for Realm Java 10.15.1 (io.realm.annotations.PrimaryKey): Realm's native core can't load on a plain JVM.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field that copyToRealmOrUpdate and createObject(Class, key) match objects by. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
