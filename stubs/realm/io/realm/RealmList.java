// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list field of a model; storing the model stores its elements too.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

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
