package de.selvivo.android.module.quiz;

import android.os.Bundle;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

/**
 * Overview of a regular quiz of the given type.
 */
public class RegularQuizOverviewFragment extends TitleFragment {

    public static final String ARG_TYPE = "arg_type";

    public static final String ARG_LECTURE_UID = "arg_lecture_uid";

    public RegularQuizOverviewFragment() {
        super(R.string.title_quiz_overview);
    }

    /**
     * A null lectureUid leaves the uid out of the arguments.
     */
    public static RegularQuizOverviewFragment createInstance(String type, Long lectureUid) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        if (lectureUid != null) {
            args.putLong(ARG_LECTURE_UID, lectureUid);
        }
        RegularQuizOverviewFragment fragment = new RegularQuizOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
