/*
 * Pairs the paging data of one page with that page's items; the list is returned as held, not
 * copied.
 */
package de.selvivo.android.dao.model.assignments;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's assignments.
 */
public class AssignmentsResponse implements Serializable {

    private Meta meta;
    private List<Item> items;

    public Meta getMeta() {
        return meta;
    }

    public List<Item> getItems() {
        return items;
    }
}
