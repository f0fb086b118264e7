package de.selvivo.android.model;

/**
 * A learning objective, as the server lists it.
 */
public class LearningObjective {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
