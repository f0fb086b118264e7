/*
 * Empty search result fragment that the injector builds through its constructor.
 */
package de.selvivo.android.module.search;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Search result tab.
 */
public class MedicalSearchResultFragment extends Fragment {

    @Inject
    public MedicalSearchResultFragment() {
    }
}
