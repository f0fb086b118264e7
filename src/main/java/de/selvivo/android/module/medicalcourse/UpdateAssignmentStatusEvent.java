package de.selvivo.android.module.medicalcourse;

/**
 * The status of an assignment changed.
 */
public class UpdateAssignmentStatusEvent {
}
