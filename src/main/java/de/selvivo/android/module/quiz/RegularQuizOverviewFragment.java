package de.selvivo.android.module.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

/**
 * Overview of a regular quiz of the given type.
 */
public class RegularQuizOverviewFragment extends Fragment {

    public static final String ARG_TYPE = "arg_type";

    public static final String ARG_LECTURE_UID = "arg_lecture_uid";

    public RegularQuizOverviewFragment() {
        super(R.layout.fragment_plain_title);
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(R.string.quiz_title_overview);
    }
}
