package de.selvivo.android.model;

/**
 * A curriculum phase, as the server lists it.
 */
public class Phase {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
