package de.selvivo.android.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.UIMessagesHandler;

import javax.inject.Inject;

/**
 * Base of the app's fragments. Its fields are filled when the component injects a subclass.
 */
public class BaseAppFragment extends Fragment {

    @Inject
    protected UIMessagesHandler uiMessagesHandler;

    @Inject
    SelvivoApplication application;

    @Inject
    AppSharedPreferences preferences;

    protected ActionBar getActionBar() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Called when the fragment's content should be brought up to date; subclasses that show data
     * override it.
     */
    protected void onRefresh() {
    }
}
