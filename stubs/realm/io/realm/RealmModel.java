// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

/**
 * Marks a class whose instances the {@link Realm} stand-in stores.
 */
public interface RealmModel {
}
