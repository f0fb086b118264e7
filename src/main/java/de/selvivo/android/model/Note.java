/*
 * Realm-stored lecture note keyed by id; isSynchronized records whether the note is synchronized,
 * and only that flag can be changed, which on a managed note needs a write transaction.
 */
package de.selvivo.android.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A note of a lecture.
 */
public class Note extends RealmObject {

    @PrimaryKey
    private int id;
    private String text;
    private boolean isSynchronized;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setSynchronized(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }
}
