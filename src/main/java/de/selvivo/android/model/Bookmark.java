package de.selvivo.android.model;

/**
 * A bookmarked lecture, as the server lists it.
 */
public class Bookmark {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
