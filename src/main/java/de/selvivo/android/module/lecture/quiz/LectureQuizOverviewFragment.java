package de.selvivo.android.module.lecture.quiz;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

/**
 * Overview of a lecture's quiz in the old quiz view.
 */
public class LectureQuizOverviewFragment extends TitleFragment {

    public LectureQuizOverviewFragment() {
        super(R.string.title_quiz_overview);
    }
}
