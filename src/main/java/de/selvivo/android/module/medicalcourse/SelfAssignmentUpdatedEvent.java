package de.selvivo.android.module.medicalcourse;

/**
 * A self assigned task was changed or removed.
 */
public class SelfAssignmentUpdatedEvent {
}
