// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

import java.util.ArrayList;

/**
 * The objects a {@link RealmQuery} found, in insertion order.
 */
public class RealmResults<E> extends ArrayList<E> {
}
