package de.selvivo.android.module.home;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Home content for a user without content.
 */
public class EmptyHomeFragment extends Fragment {

    @Inject
    public EmptyHomeFragment() {
    }
}
