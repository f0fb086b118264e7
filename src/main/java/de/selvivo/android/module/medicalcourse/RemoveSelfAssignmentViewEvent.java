package de.selvivo.android.module.medicalcourse;

/**
 * Asks to remove the self-assigned task with the given user assignment id.
 */
public class RemoveSelfAssignmentViewEvent {

    private final int id;

    public RemoveSelfAssignmentViewEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
