/*
 * Holds the application, preferences, the b2b mediator and an analytics tracker, all injected from
 * the application's component.
 */
package de.selvivo.android.app.presentation.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import de.selvivo.android.ModuleMediator;
import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class RestorePurchasesFragment extends Fragment {

    @Inject
    SelvivoApplication application;
    @Inject
    AppSharedPreferences preferences;
    @Inject
    @Named("b2b")
    ModuleMediator moduleMediator;
    @Inject
    FirebaseAnalyticsTracker tracker;

    /**
     * Injection happens in onAttach, so every field is null until the fragment is attached and is
     * filled before onCreate.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((SelvivoApplication) context.getApplicationContext()).component().inject(this);
    }
}
