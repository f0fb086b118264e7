/*
 * Main screen. The base class sets the layout, then the app component fills the injected fields
 * and ButterKnife binds the bottom tab bar.
 */
package de.selvivo.android.module.usercontents;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import de.selvivo.android.R;
import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.search.WhiteLabelSearchResultFragment;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.ui.BottomTabBaseActivity;
import de.selvivo.android.utils.AppSharedPreferences;

import java.util.List;

import javax.inject.Inject;

/**
 * Main screen of the white-label app.
 */
public class HomeActivity extends BottomTabBaseActivity {

    /**
     * These fields are still null during super.onCreate, because injection runs only after it
     * returns.
     */
    @Inject
    SelvivoApplication application;
    @Inject
    AppSharedPreferences appSharedPreferences;
    @Inject
    WhiteLabelSearchResultFragment wlSearchResultFragment;
    @Inject
    SettingsFragment settingsFragment;
    @Inject
    List<String> tabTitles;
    @Inject
    List<Integer> tabImages;
    @Inject
    List<Fragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SelvivoApplication) getApplication()).component().inject(this);
        // Binding must follow super.onCreate, which sets the content view from getLayoutId; before
        // that, bottom_navigation cannot be found.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_med;
    }
}
