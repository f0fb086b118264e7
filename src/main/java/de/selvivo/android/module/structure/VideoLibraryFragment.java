package de.selvivo.android.module.structure;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

/**
 * The library of the selected mission.
 */
public class VideoLibraryFragment extends Fragment {

    public static final String ARG_SELECTED_MISSION = "arg_selected_mission";

    public static final String ARG_SELECTED_TAB = "arg_selected_tab";

    public VideoLibraryFragment() {
        super(R.layout.fragment_plain_title);
    }

    public static VideoLibraryFragment newInstance(int selectedMission, int selectedTab) {
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_MISSION, selectedMission);
        args.putInt(ARG_SELECTED_TAB, selectedTab);

        VideoLibraryFragment fragment = new VideoLibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(R.string.title_medical_career);
    }
}
