/*
 * Creates the video library screen with the chosen mission and tab as int arguments, under a fixed
 * title shown by TitleFragment.
 */
package de.selvivo.android.module.structure;

import android.os.Bundle;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

/**
 * The library of the selected mission.
 */
public class VideoLibraryFragment extends TitleFragment {

    public static final String ARG_SELECTED_MISSION = "arg_selected_mission";

    public static final String ARG_SELECTED_TAB = "arg_selected_tab";

    public VideoLibraryFragment() {
        super(R.string.title_medical_career);
    }

    public static VideoLibraryFragment newInstance(int selectedMission, int selectedTab) {
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_MISSION, selectedMission);
        args.putInt(ARG_SELECTED_TAB, selectedTab);

        VideoLibraryFragment fragment = new VideoLibraryFragment();
        // Keeping both values in the arguments rather than in fields lets them survive when the
        // fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }
}
