/*
 * Question screen titled through TitleFragment, created with its arguments by a factory.
 */
package de.selvivo.android.module.quiz;

import android.os.Bundle;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

/**
 * A question of the regular quiz.
 */
public class RegularQuestionFragment extends TitleFragment {

    public RegularQuestionFragment() {
        super(R.string.title_question);
    }

    /**
     * Attaches the bundle before the fragment is added anywhere, as setArguments requires.
     */
    public static RegularQuestionFragment createInstance(Bundle args) {
        RegularQuestionFragment fragment = new RegularQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
