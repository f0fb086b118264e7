package de.selvivo.android.dao.model.assignments;

import android.content.Context;

import de.selvivo.android.R;
import de.selvivo.android.app.core.data.lobby.AssignmentContent;

import java.io.Serializable;
import java.util.List;

/**
 * An assignment of the user: what to learn or test, who assigned it, until when, and how far the
 * user got.
 */
public class Item implements Serializable {

    private int id;
    private int userAssignmentId;
    private String title;
    private Assigner assigner;
    private String dueDate;
    private boolean mandatory;
    private Exam exam;
    private Progress progress;
    private List<AssignmentContent> content;

    public int getId() {
        return id;
    }

    public int getUserAssignmentId() {
        return userAssignmentId;
    }

    public String getTitle() {
        return title;
    }

    public Assigner getAssigner() {
        return assigner;
    }

    /**
     * The ISO date and time (yyyy-MM-dd'T'HH:mm:ss), or null.
     */
    public String getDueDate() {
        return dueDate;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public Exam getExam() {
        return exam;
    }

    public Progress getProgress() {
        return progress;
    }

    public List<AssignmentContent> getContent() {
        return content;
    }

    /**
     * The number of contents as a video count, e.g. "3 videos".
     */
    public String getFormattedSublineTextVideo(Context context) {
        int count = content != null ? content.size() : 0;
        return context.getResources().getQuantityString(R.plurals.label_assignment_videos, count, count);
    }
}
