package de.selvivo.android.dao.model.assignments;

import java.io.Serializable;

/**
 * The exam that closes an assignment.
 */
public class Exam implements Serializable {

    private ExamState examState;

    public ExamState getExamState() {
        return examState;
    }
}
