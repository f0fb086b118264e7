/*
 * Builds the intent that opens VerifyEmailOptionsActivity from the injected application, carrying
 * no extras and adding FLAG_ACTIVITY_NEW_TASK so it can be started outside an activity.
 */
package de.selvivo.android.viewmodules;

import android.content.Intent;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.authentication.VerifyEmailOptionsActivity;

import javax.inject.Inject;

public class ConfirmationModule {

    private final SelvivoApplication application;

    @Inject
    public ConfirmationModule(SelvivoApplication application) {
        this.application = application;
    }

    public Intent buildIntent() {
        return ModuleIntents.create(application, VerifyEmailOptionsActivity.class, null);
    }
}
