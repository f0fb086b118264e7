/*
 * Realm-stored library catalog keyed by id. createCatalog writes an unmanaged copy with
 * copyToRealmOrUpdate, so a stored catalog with the same id is overwritten, and returns the
 * managed object; the realm must be in a write transaction.
 */
package de.selvivo.android.model;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A library catalog.
 */
public class Catalog extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String title;

    public static Catalog createCatalog(Realm realm, Integer id, String title) {
        Catalog catalog = new Catalog();
        catalog.id = id;
        catalog.title = title;
        return realm.copyToRealmOrUpdate(catalog);
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
