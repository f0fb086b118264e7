/*
 * Empty Fragment subclass with no layout, state or callbacks of its own.
 */
package de.selvivo.android.module.authentication;

import androidx.fragment.app.Fragment;

public class ConfirmAccountFragment extends Fragment {
}
