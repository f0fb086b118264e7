/*
 * Signs out as soon as it is created: clears the stored user uid, opens authentication and
 * finishes, showing no screen of its own.
 */
package de.selvivo.android.module.authentication;

import android.os.Bundle;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ui.RequestedOrientationActivity;

/**
 * Forgets the signed-in user and sends them to the sign-in screen.
 */
public class LogoutActivity extends RequestedOrientationActivity {

    public static final String IS_FORCED_LOGOUT = "is_forced_logout";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SelvivoApplication) getApplication()).component().inject(this);

        // Overwritten with an empty string rather than removed; it is the key LoginActivity sets
        // on sign-in.
        preferences.writePreference("user_uid", "");
        moduleMediator.showAuthentication();
        finish();
    }
}
