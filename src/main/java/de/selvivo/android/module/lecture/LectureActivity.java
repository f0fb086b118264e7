package de.selvivo.android.module.lecture;

import de.selvivo.android.R;
import de.selvivo.android.ui.ExtrasActivity;

/**
 * A lecture; shows the extras it was opened with ("arg_lecture_uid", "normalized_title", "title").
 */
public class LectureActivity extends ExtrasActivity {

    public LectureActivity() {
        super(R.string.title_lecture);
    }
}
