// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

import java.util.ArrayList;

/**
 * The objects a {@link RealmQuery} found, in insertion order.
 */
public class RealmResults<E> extends ArrayList<E> {

    private final String realmName;

    RealmResults(String realmName) {
        this.realmName = realmName;
    }

    /**
     * Removes these objects from the store they were found in and empties this list.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        Realm.deleteFromStore(realmName, this);
        clear();
        return deleted;
    }
}
