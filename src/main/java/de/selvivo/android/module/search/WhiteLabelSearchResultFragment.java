/*
 * Empty white label search result fragment, built by the injector through its constructor.
 */
package de.selvivo.android.module.search;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * White label search result tab.
 */
public class WhiteLabelSearchResultFragment extends Fragment {

    @Inject
    public WhiteLabelSearchResultFragment() {
    }
}
