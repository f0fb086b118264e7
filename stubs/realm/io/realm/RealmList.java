// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model; storing the model stores its elements too.
 */
public class RealmList<E> extends ArrayList<E> {

    /**
     * Removes the elements from the store of the default configuration and empties this list.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        Realm.deleteFromStore(Realm.getDefaultConfiguration().getRealmFileName(), this);
        clear();
        return deleted;
    }
}
