/*
 * Serializable holder for the assigner's id, first name and last name; it has only getters, so
 * nothing in this class changes them.
 */
package de.selvivo.android.dao.model.assignments;

import java.io.Serializable;

/**
 * The user who assigned an assignment.
 */
public class Assigner implements Serializable {

    private int id;
    private String firstName;
    private String lastName;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
