package de.selvivo.android.dao.model.assignments;

import java.io.Serializable;

/**
 * The user's progress in an assignment: a percentage and a status such as "in-progress",
 * "not-attempted", "completed", "not-on-track" or "overdue".
 */
public class Progress implements Serializable {

    private int percentage;
    private String status;

    public int getPercentage() {
        return percentage;
    }

    public String getStatus() {
        return status;
    }
}
