/*
 * Builds the spaced repetition overview screen. createInstance stores the quiz type, id, server
 * response and home flag in the argument bundle, and TitleFragment shows the title.
 */
package de.selvivo.android.module.spaced_repetition;

import android.os.Bundle;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

import javax.inject.Inject;

/**
 * Overview of a spaced repetition quiz.
 */
public class SpacedRepetitionQuizOverviewFragment extends TitleFragment {

    public static final String ARG_TYPE = "arg_type";

    public static final String ARG_ID = "arg_id";

    public static final String ARG_RESPONSE = "arg_response";

    public static final String ARG_IS_HOME = "arg_is_home";

    /**
     * The no-argument constructor serves both injection and the fragment manager, which recreates
     * fragments with it and restores their arguments.
     */
    @Inject
    public SpacedRepetitionQuizOverviewFragment() {
        super(R.string.label_spaced_repetition);
    }

    public static SpacedRepetitionQuizOverviewFragment createInstance(String type, long id,
            SpacedRepetitionQuizOverviewResponse response, boolean isHome) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putLong(ARG_ID, id);
        // This works because the response class is Serializable.
        args.putSerializable(ARG_RESPONSE, response);
        args.putBoolean(ARG_IS_HOME, isHome);

        SpacedRepetitionQuizOverviewFragment fragment = new SpacedRepetitionQuizOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
