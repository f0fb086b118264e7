/*
 * Builds the intent that opens LoginActivity from the injected application, with no extras and
 * with FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started from a non-activity
 * context.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.authentication.LoginActivity;

import javax.inject.Inject;

public class AuthenticationModule {

    private final SelvivoApplication application;

    @Inject
    public AuthenticationModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent() {
        return ModuleIntents.create(application, LoginActivity.class, null);
    }
}
