package de.selvivo.android.module.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

/**
 * A question of the regular quiz.
 */
public class RegularQuestionFragment extends Fragment {

    public RegularQuestionFragment() {
        super(R.layout.fragment_plain_title);
    }

    public static RegularQuestionFragment createInstance(Bundle args) {
        RegularQuestionFragment fragment = new RegularQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(R.string.quiz_title_question);
    }
}
