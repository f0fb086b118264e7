package de.selvivo.android.module.lecture.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

/**
 * The course's final exam.
 */
public class FinalExamFragment extends Fragment {

    public FinalExamFragment() {
        super(R.layout.fragment_plain_title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(R.string.quiz_title_final_exam);
    }
}
