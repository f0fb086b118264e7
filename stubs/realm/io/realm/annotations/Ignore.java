// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field that is not persisted: {@link io.realm.Realm#copyFromRealm} leaves it unset.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
