/*
 * Empty Bookmatcher fragment that the injector can build through its constructor.
 */
package de.selvivo.android.module.bookmatcher;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Bookmatcher tab.
 */
public class BookmatcherFragment extends Fragment {

    @Inject
    public BookmatcherFragment() {
    }
}
