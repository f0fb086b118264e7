/*
 * Settings screen that the injector can build, titled with the settings action string through
 * TitleFragment.
 */
package de.selvivo.android.module.settings;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

import javax.inject.Inject;

/**
 * The settings screen.
 */
public class SettingsFragment extends TitleFragment {

    @Inject
    public SettingsFragment() {
        super(R.string.action_settings);
    }
}
