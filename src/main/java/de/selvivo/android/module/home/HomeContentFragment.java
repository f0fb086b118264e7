/*
 * Default Home tab screen, built by the injector and titled with the Home action string through
 * TitleFragment.
 */
package de.selvivo.android.module.home;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

import javax.inject.Inject;

/**
 * Default content of the Home tab.
 */
public class HomeContentFragment extends TitleFragment {

    @Inject
    public HomeContentFragment() {
        super(R.string.action_home);
    }
}
