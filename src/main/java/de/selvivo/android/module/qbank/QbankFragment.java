/*
 * Empty question bank fragment, built by the injector through its constructor.
 */
package de.selvivo.android.module.qbank;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Question bank tab.
 */
public class QbankFragment extends Fragment {

    @Inject
    public QbankFragment() {
    }
}
