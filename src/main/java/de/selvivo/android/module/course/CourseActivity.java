package de.selvivo.android.module.course;

import de.selvivo.android.R;
import de.selvivo.android.ui.ExtrasActivity;

/**
 * A course; shows the extras it was opened with ("arg_course_uid").
 */
public class CourseActivity extends ExtrasActivity {

    public CourseActivity() {
        super(R.string.title_course);
    }
}
