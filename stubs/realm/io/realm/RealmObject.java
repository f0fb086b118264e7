// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

/**
 * Base class of the stored models.
 */
public abstract class RealmObject implements RealmModel {
}
