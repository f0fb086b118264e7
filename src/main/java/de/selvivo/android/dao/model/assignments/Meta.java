package de.selvivo.android.dao.model.assignments;

import java.io.Serializable;

/**
 * Paging data of an assignments page.
 */
public class Meta implements Serializable {

    private int totalItemsCount;

    public int getTotalItemsCount() {
        return totalItemsCount;
    }
}
