/*
 * Immutable event carrying the type, content id, assignment id and due date of the self-assigned
 * task whose edit dialog should open; receivers read these through the getters.
 */
package de.selvivo.android.module.medicalcourse;

/**
 * Asks to open the edit dialog of a self-assigned task.
 */
public class OpenSelfAssignmentViewEvent {

    private final String type;

    private final int contentId;

    private final int assignmentId;

    /**
     * Kept as a string, so any parsing is left to the receiver.
     */
    private final String dueDate;

    public OpenSelfAssignmentViewEvent(String type, int contentId, int assignmentId, String dueDate) {
        this.type = type;
        this.contentId = contentId;
        this.assignmentId = assignmentId;
        this.dueDate = dueDate;
    }

    public String getType() {
        return type;
    }

    public int getContentId() {
        return contentId;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public String getDueDate() {
        return dueDate;
    }
}
