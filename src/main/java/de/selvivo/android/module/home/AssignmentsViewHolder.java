/*
 * Holds the thirteen views of one assignment row. They are looked up once in the constructor, so
 * binding code can set text, progress, icons and visibility without repeated findViewById calls.
 */
package de.selvivo.android.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.selvivo.android.R;

/**
 * Views of one listitem_assignment row.
 */
public class AssignmentsViewHolder extends RecyclerView.ViewHolder {

    final TextView assignmentTitleTextView;
    final TextView assignerTextView;
    final TextView durationTextView;
    final TextView dueDateTextView;
    final View isMandatoryView;
    final View examStateView;
    final ImageView examStateImageView;
    final ProgressBar linearProgressBar;
    /**
     * The secured and proctored exam markers are separate views from examStateView, so each can be
     * shown or hidden on its own.
     */
    final View securedExamStateView;
    final View proctoredExamStateView;
    final ImageView iconImageView;
    final ImageView statusImageView;
    final ImageView menuImage;

    /**
     * itemView must come from the assignment row layout; an id missing there leaves its field null
     * instead of failing here.
     */
    public AssignmentsViewHolder(@NonNull View itemView) {
        super(itemView);
        assignmentTitleTextView = itemView.findViewById(R.id.assignment_title);
        assignerTextView = itemView.findViewById(R.id.assignment_assigner);
        durationTextView = itemView.findViewById(R.id.assignment_duration);
        dueDateTextView = itemView.findViewById(R.id.assignment_due_date);
        isMandatoryView = itemView.findViewById(R.id.assignment_mandatory);
        examStateView = itemView.findViewById(R.id.assignment_exam_state);
        examStateImageView = itemView.findViewById(R.id.assignment_exam_state_image);
        linearProgressBar = itemView.findViewById(R.id.assignment_progress);
        securedExamStateView = itemView.findViewById(R.id.assignment_secured_exam);
        proctoredExamStateView = itemView.findViewById(R.id.assignment_proctored_exam);
        iconImageView = itemView.findViewById(R.id.assignment_icon);
        statusImageView = itemView.findViewById(R.id.assignment_status);
        menuImage = itemView.findViewById(R.id.assignment_menu);
    }
}
