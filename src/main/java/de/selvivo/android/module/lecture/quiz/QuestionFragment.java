/*
 * Inflates the question layout, binds its views and handles back navigation. isBackPressedAllowed
 * always permits going back, and performBack pops the parent's back stack or finishes the host
 * activity when nothing is left to pop.
 */
package de.selvivo.android.module.lecture.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.selvivo.android.R;

/**
 * A question of the old quiz view.
 */
public class QuestionFragment extends Fragment {

    @BindView(R.id.flash_right_answer)
    View flashRightAnswerView;

    @BindView(R.id.flash_wrong_answer)
    View flashWrongAnswerView;

    @BindView(R.id.image_fullscreen_container)
    View fullScreenImageContainer;

    @BindView(R.id.quiz_question_content)
    TextView questionTextView;

    @BindView(R.id.image_fullscreen)
    ImageView fullScreenImageView;

    @BindView(R.id.quiz_image)
    ImageView image;

    /**
     * This id comes from the R class of another package, not from the app's own R.
     */
    @BindView(de.selvivo.android.kalaidos.R.id.scroll_view)
    ScrollView mainContainerScrollView;

    @BindView(R.id.action_cta)
    Button answerConfirmationButton;

    @BindView(R.id.checkboxes_container)
    ViewGroup optionsContainer;

    @BindView(R.id.radio_group_view)
    LinearLayout radioGroupView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        // Fragments bind against their inflated view; the @BindView fields stay null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    public boolean isBackPressedAllowed() {
        return true;
    }

    /**
     * Goes back within the quiz, or leaves it when there is nothing to go back to.
     */
    public void performBack() {
        // popBackStackImmediate pops synchronously and returns false on an empty stack, and that
        // false is the signal to close the activity.
        if (!getParentFragmentManager().popBackStackImmediate()) {
            requireActivity().finish();
        }
    }
}
