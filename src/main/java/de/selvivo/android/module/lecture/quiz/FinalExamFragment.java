/*
 * Final exam screen; its constructor only hands the title resource to TitleFragment.
 */
package de.selvivo.android.module.lecture.quiz;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

/**
 * The course's final exam.
 */
public class FinalExamFragment extends TitleFragment {

    public FinalExamFragment() {
        super(R.string.title_final_exam);
    }
}
