/*
 * Realm-stored library category keyed by id. createCategory writes an unmanaged copy with
 * copyToRealmOrUpdate, so a stored category with the same id is overwritten, and returns the
 * managed object; the realm must be in a write transaction.
 */
package de.selvivo.android.model;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A library category.
 */
public class Category extends RealmObject {

    @PrimaryKey
    private Integer id;
    private String title;

    public static Category createCategory(Realm realm, Integer id, String title) {
        Category category = new Category();
        category.id = id;
        category.title = title;
        return realm.copyToRealmOrUpdate(category);
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
