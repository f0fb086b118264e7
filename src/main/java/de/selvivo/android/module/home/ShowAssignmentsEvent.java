package de.selvivo.android.module.home;

import de.selvivo.android.dao.model.assignments.AssignmentsResponse;

/**
 * Asks the Home tab to open the assignments list for the given response.
 */
public class ShowAssignmentsEvent {

    private final AssignmentsResponse assignmentsResponse;

    public ShowAssignmentsEvent(AssignmentsResponse assignmentsResponse) {
        this.assignmentsResponse = assignmentsResponse;
    }

    public AssignmentsResponse getAssignmentsResponse() {
        return assignmentsResponse;
    }
}
