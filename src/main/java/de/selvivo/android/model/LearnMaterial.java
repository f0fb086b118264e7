/*
 * Realm-stored learn material keyed by id, holding a title and a url; it has getters only, so
 * nothing here changes them.
 */
package de.selvivo.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A downloadable learn material ("dlm") of a lecture.
 */
public class LearnMaterial extends RealmObject {

    @PrimaryKey
    private int id;
    private String title;
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
