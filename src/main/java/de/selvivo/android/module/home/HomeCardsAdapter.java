package de.selvivo.android.module.home;

import android.content.Context;

import de.selvivo.android.R;
import de.selvivo.android.dao.model.assignments.AssignmentsResponse;

/**
 * Texts of the Home cards.
 */
public class HomeCardsAdapter {

    /**
     * The number of assignments, e.g. "12 assignments", from the response's total item count.
     */
    public static String getAssignmentsSubtitle(AssignmentsResponse response, Context context) {
        int count = response.getMeta().getTotalItemsCount();
        return context.getResources().getQuantityString(R.plurals.label_assignments_subtitle, count, count);
    }
}
