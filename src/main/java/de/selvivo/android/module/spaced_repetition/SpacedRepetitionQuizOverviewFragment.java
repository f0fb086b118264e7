package de.selvivo.android.module.spaced_repetition;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

import javax.inject.Inject;

/**
 * Overview of a spaced repetition quiz.
 */
public class SpacedRepetitionQuizOverviewFragment extends Fragment {

    public static final String ARG_TYPE = "arg_type";

    public static final String ARG_ID = "arg_id";

    public static final String ARG_RESPONSE = "arg_response";

    public static final String ARG_IS_HOME = "arg_is_home";

    @Inject
    public SpacedRepetitionQuizOverviewFragment() {
        super(R.layout.fragment_plain_title);
    }

    public static SpacedRepetitionQuizOverviewFragment createInstance(String type, long id,
            SpacedRepetitionQuizOverviewResponse response, boolean isHome) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putLong(ARG_ID, id);
        args.putSerializable(ARG_RESPONSE, response);
        args.putBoolean(ARG_IS_HOME, isHome);

        SpacedRepetitionQuizOverviewFragment fragment = new SpacedRepetitionQuizOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(R.string.label_spaced_repetition);
    }
}
