package de.selvivo.android.dao.model.home;

/**
 * An entry of the user's curriculum, as the server lists it.
 */
public class CurriculumContentItem {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
