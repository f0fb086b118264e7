/*
 * Shows the injected confirmation fragment in the shared container layout. Injection runs before
 * the transaction that needs the fragment, and the fragment is added only on a fresh start.
 */
package de.selvivo.android.module.authentication;

import android.os.Bundle;

import de.selvivo.android.R;
import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ui.RequestedOrientationActivity;

import javax.inject.Inject;

/**
 * Hosts the signup confirmation screen.
 */
public class VerifyEmailOptionsActivity extends RequestedOrientationActivity {

    @Inject
    VerifyEmailOptionsFragment verifyEmailOptionsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        ((SelvivoApplication) getApplication()).component().inject(this);

        // On recreation the fragment manager restores the earlier fragment itself; replacing it
        // again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, verifyEmailOptionsFragment)
                    .commit();
        }
    }
}
