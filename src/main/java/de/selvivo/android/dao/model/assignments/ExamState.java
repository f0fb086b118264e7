package de.selvivo.android.dao.model.assignments;

/**
 * How the user did in an assignment's exam.
 */
public enum ExamState {
    NON_COMPLETED,
    FAILED,
    COMPLETED
}
