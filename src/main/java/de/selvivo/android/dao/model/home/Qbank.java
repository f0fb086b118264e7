package de.selvivo.android.dao.model.home;

/**
 * A question bank, as the server lists it.
 */
public class Qbank {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
