package de.selvivo.android.module.home.events;

import de.selvivo.android.dao.model.assignments.AssignmentsResponse;
import de.selvivo.android.module.home.ItemsContentResolver;

/**
 * A page of assignments received from the server, and how to apply it to the shown list.
 */
public class AssignmentsResponseEvent {

    private final AssignmentsResponse response;

    private final ItemsContentResolver contentResolver;

    public AssignmentsResponseEvent(AssignmentsResponse response, ItemsContentResolver contentResolver) {
        this.response = response;
        this.contentResolver = contentResolver;
    }

    public AssignmentsResponse getResponse() {
        return response;
    }

    public ItemsContentResolver getContentResolver() {
        return contentResolver;
    }
}
